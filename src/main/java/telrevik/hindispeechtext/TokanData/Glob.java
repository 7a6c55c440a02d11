/*
 * Holds app-wide settings as public static fields that are not final, so any class can read them
 * directly, and any assignment changes the value every later reader sees.
 */
package telrevik.hindispeechtext.TokanData;

public class Glob {

	public static  String app_name="Hindi Speech To Text";
	public static String GSM_link = "http://samplepublisher.example/service/storeGCM/sample_publisher";
	public static String app_link = "https://play.google.com/store/apps/details?id=telrevik.hindispeechtext&hl=en";
	public static String acc_link = "https://play.google.com/store/apps/developer?id=Sample%20Publisher&hl=en";

	public static String privacy_link = "http://samplepublisher.example/";

	public static int appID = 112;
}
