/*
 * Checks that matchWordSpec joins a Word's first two constructor values with two spaces, dropping
 * the third.
 */
package telrevik.hindispeechtext;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WordTest {
    @Test
    public void matchWordSpecJoinsEnglishAndPosWithTwoSpaces() {
        assertEquals("run  verb", new Word("run", "verb", "daudna").matchWordSpec());
    }
}
