package com.renvavan.worldofanimals;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;
import java.util.Scanner;

/**
 * Static helpers for quiz text markup, asset and external-storage files, dialogs, sounds and word
 * selection in an EditText.
 */
public class utils {

	/**
	 * Gets random numbers from an array. For example we have 100 items and want
	 * to select five of them. Not continious 0-5 but from 0-100 and all random
	 * picked.
	 * 
	 * @param outofhowmany
	 *            Gets the limits.
	 * @param size
	 *            How many numbers to be selected.
	 * @return Returns the selected indexes of total items.
	 */
	public static ArrayList<Integer> getRandomNumbers(int outofhowmany, int size) {
		int counter = 0;

		// Creates a list that will hold the integer index numbers.
		ArrayList<Integer> store = new ArrayList<Integer>();

		store.clear();

		// Loops until desired amount of random integers are accessed.
		while (counter < size) {
			// size must not exceed outofhowmany, or no new distinct index can be found and the
			// loop never ends; outofhowmany must be positive for nextInt.
			Random rnd = new Random();

			// Gets a random integer from 0 - max amount.
			int index = rnd.nextInt(outofhowmany);

			// Checks if integer is already exists/added in List.
			if (!store.contains(index)) {
				// adds the integer to list.
				store.add(index);
				counter++;
			}
		}
		return store;

	}

	/**
	 * Removes things written between brackets.
	 * @param mes - Gets the text to be edited.
	 * @return The edited returned.
	 */
	public static String removeBrackets(String mes) {

		int s = -1;// start
		int e = -1;// end

		for (int i = 0; i < mes.length(); i++) {
			if (mes.charAt(i) == '(') {
				s = i;
				break;
			}
		}

		// Starting at the '(' means only a ')' after it can close the pair; with no '(' both stay
		// -1 and the text is returned as is.
		for (int j = Math.max(s, 0); j < mes.length(); j++) {
			if (mes.charAt(j) == ')') {
				e = j;
				break;
			}
		}

		if (s != -1 && e != -1) {
			String extracted = mes.substring(s, e+1);
			// replace removes every occurrence of the extracted text, not only the first pair
			// found.
			mes = mes.replace(extracted, "");
		}

		return mes;
	}

	/**
	 * Gets screen height of mobile device in pixels.
	 * 
	 * @param context
	 *            - The screen height changes according to context.
	 * @return Returns screen height.
	 */
	public static int getScreenHeight(Context context) {

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		// The getWidth() and getHeight() methods are deprecated for
		// getSize(android.graphics.Point)
		int height = display.getHeight();

		return height;
	}

	/**
	 * Removes all things included between the quotation marks.
	 * 
	 * @param mes
	 *            - This is the content of whole text.
	 * @return Returns the text but without content between quotation marks.
	 */
	public static String removeQuotes(String mes) {

		int s = -1;// start
		int e = -1;// end

		for (int i = 0; i < mes.length(); i++) {
			if (mes.charAt(i) == '\"') {
				s = i;
				break;
			}
		}

		// The closing quote is searched from just after the opening one, so a lone quote leaves e
		// at -1 and nothing is removed.
		for (int j = s + 1; j < mes.length(); j++) {
			if (mes.charAt(j) == '\"') {
				e = j;
				break;
			}
		}

		if (s != -1 && e != -1) {

			// The cut runs one character past the closing quote to take the following space too;
			// when the quote is last, e is pulled back so substring stays in range.
			if (e + 2 > mes.length()) {
				e = mes.length() - 2;
			}

			// Example: 'say "hi" now' gives s=4, e=7, cuts '"hi" ' and returns "say now"; 'a "b"'
			// gives e=3 and cuts '"b"'.
			String extracted = mes.substring(s, e + 2);
			mes = mes.replace(extracted, "");
		}

		return mes;
	}

	/**
	 * Replaces the first run of three or more dots with the answer, padded by spaces, keeping the
	 * answer's case as given.
	 */
	public static String InsertAnswerLower(String question, String answer) {
		try {

			String q = question;

			int selStart, selEnd;

			selStart = -1;
			selEnd = q.length(); // send it to end for sure.

			for (int i = 0; i < q.length(); i++) {
				// A dot near the end makes charAt(i + 1) or charAt(i + 2) throw; the catch then
				// returns the question unchanged.
				if (q.charAt(i) == '.' && q.charAt(i + 1) == '.'
						&& q.charAt(i + 2) == '.') {
					selStart = i;
					break;
				}

			}
			// if there is no ... type stop right here...
			if (selStart == -1)
				return question;

			// find where the dots end...
			for (int j = selStart; j < q.length(); j++) {
				if (q.charAt(j) != '.') {
					selEnd = j;
					break;
				}
			}

			// replace swaps every identical dot run in the text, not just the one located.
			q = q.replace(q.substring(selStart, selEnd), " " + answer + " ");

			question = q;

		} catch (Exception e) {

		}
		return question;
	}

	public static String getRandomGoodBadSoundFromAssets(Context con,
			String path) {
		String s = "";
		ArrayList<String> goodbadsounds = new ArrayList<String>();
		goodbadsounds.addAll(utils.AssettenDosyaAdlariniGetir(con, path));

		try {
			Random rnd = new Random();

			// An empty asset folder makes nextInt(0) throw, which falls back to "clap.mp3".
			int ind = rnd.nextInt(goodbadsounds.size());
			s = goodbadsounds.get(ind);

		} catch (Exception e) {
			e.printStackTrace();
			s = "clap.mp3";
		}

		return s;

	}

	public static void ShowMessage(Context con, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(con);

		TextView tv = new TextView(con);
		tv.setTextColor(Color.WHITE);
		tv.setText(message);

		LinearLayout ll = new LinearLayout(con);
		ll.addView(tv);

		builder.setView(ll);

		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});

		AlertDialog ad = builder.create();
		ad.show();

	}

	public static void ShowMessage(Context con, String message, int mycolor,
			int fontsize) {

		AlertDialog.Builder builder = new AlertDialog.Builder(con);

		TextView tv = new TextView(con);
		tv.setTextColor(mycolor);
		tv.setText(message);
		tv.setTextSize(fontsize);

		LinearLayout ll = new LinearLayout(con);
		ll.addView(tv);

		builder.setView(ll);

		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});

		AlertDialog ad = builder.create();
		ad.show();

	}

	/**
	 * Returns the names in the asset folder, or null when listing fails, so callers must check for
	 * null.
	 */
	public static ArrayList<String> AssettenDosyaAdlariniGetir(Context con,
			String path) {
		AssetManager assetManager = con.getAssets();
		try {
			String[] datalar = assetManager.list(path);
			ArrayList<String> list = new ArrayList<String>();

			for (int i = 0; i < datalar.length; i++) {
				list.add(datalar[i].toString());
			}

			return list;

		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static boolean deleteFile(String path, String filename) {

		File file = new File(path + "/" + filename);
		if (file.exists())
			return file.delete();

		return false;
	}

	public static int getScreenWidth(Context context) {

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		// The getWidth() and getHeight() methods are deprecated for
		// getSize(android.graphics.Point)
		int width = display.getWidth();

		return width;
	}

	public static void PlaySoundFromAsset(Context context, String submenu,
			String filename) {

		// Each call makes its own player and starts it; it is released when the sound ends, or at
		// once on any failure, such as a missing asset.
		MediaPlayer m = new MediaPlayer();
		try {
			if (m.isPlaying()) {
				m.stop();
				m.release();
				m = new MediaPlayer();
			}

			AssetFileDescriptor descriptor = context.getAssets()
					.openFd(submenu + "/" + filename);
			m.setDataSource(descriptor.getFileDescriptor(),
					descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			m.prepare();
			m.start();
			m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
		} catch (Exception e) {
			m.release();
		}

	}

	/**
	 * Same as InsertAnswerLower, but the answer is inserted in upper case using Locale.US so the
	 * result does not depend on the device locale.
	 */
	public static String InsertAnswer(String question, String answer) {

		try {

			String q = question;

			int selStart, selEnd;

			selStart = -1;
			selEnd = q.length(); // send it to end for sure.

			for (int i = 0; i < q.length(); i++) {
				if (q.charAt(i) == '.' && q.charAt(i + 1) == '.'
						&& q.charAt(i + 2) == '.') {
					selStart = i;
					break;
				}

			}
			// if there is no ... type stop right here...
			if (selStart == -1)
				return question;

			// find where the dots end...
			for (int j = selStart; j < q.length(); j++) {
				if (q.charAt(j) != '.') {
					selEnd = j;
					break;
				}
			}

			q = q.replace(q.substring(selStart, selEnd), " "
					+ answer.toUpperCase(Locale.US) + " ");

			question = q;

		} catch (Exception e) {

		}
		return question;
	}

	static StateListDrawable setmyGradientView(View view,
			int colorUpperGradient, int colorLowerGradient, int intensity) {
		view.setPadding(7, 3, 7, 5);
		// Define the shader parameters
		Shader shader = new LinearGradient(0,// x0
				0,// y0
				0,// x1
				view.getHeight(),// y1

				new int[] {// color array
						colorUpperGradient,// color 1
						colorLowerGradient// color 2
				},

				null,// position array
				Shader.TileMode.CLAMP // tile mode
		);

		// Radii for rounded corners
		float[] roundedCorner = new float[] { intensity, intensity, // Top left
																// radius in px
				intensity, intensity, // Top right radius in px
				intensity, intensity, // Bottom right radius in px
				intensity, intensity // Bottom left radius in px
		};

		// Assign ShapeDrawable with created shader and radii
		ShapeDrawable normal = new ShapeDrawable(new RoundRectShape(
				roundedCorner, null, null));
		normal.getPaint().setShader(shader); // Assign shader to drawable
		normal.setPadding(7, 3, 7, 5);// left, top, right, bottom
		// state_list drawable holding the normal drawable
		StateListDrawable state_list = new StateListDrawable();
		state_list.addState(new int[] {}, normal);// State normal
		return state_list;
	}

	static TextView getMyView(Context con, int hi, int colorUpperGradient,
			int colorLowerGradient, int intensity) {
		TextView t = new TextView(con);
		t.setPadding(17, 13, 17, 15);
		// Define the shader parameters
		Shader shader = new LinearGradient(0,// x0
				0,// y0
				0,// x1
				hi,// y1

				new int[] {// color array
						colorUpperGradient,// color 1
						colorLowerGradient// color 2
				},

				null,// position array
				Shader.TileMode.REPEAT // tile mode
		);

		// Radii for rounded corners
		float[] roundedCorner = new float[] { intensity, intensity, // Top left
																// radius in px
				intensity, intensity, // Top right radius in px
				intensity, intensity, // Bottom right radius in px
				intensity, intensity // Bottom left radius in px
		};

		// Assign ShapeDrawable with created shader and radii
		ShapeDrawable normal = new ShapeDrawable(new RoundRectShape(
				roundedCorner, null, null));
		normal.getPaint().setShader(shader); // Assign shader to drawable
		normal.setPadding(17, 13, 17, 15);// left, top, right, bottom
		// state_list drawable holding the normal drawable
		StateListDrawable state_list = new StateListDrawable();
		state_list.addState(new int[] {}, normal);// State normal
		t.setBackgroundDrawable(state_list); // Assign button background
		return t;
	}

	/**
	 * Returns the text from the "from-" marker up to, not including, the "to-" marker, or to the
	 * end when there is no "to-" marker; "" when "from-" is missing.
	 */
	public static String cutChoice(String mes, char from, char to) {

		int s = -1;// start
		int e = -1;// end

		for (int i = 0; i < mes.length(); i++) {
			// A match on the last character makes charAt(i + 1) throw, so the marker must not end
			// the text.
			if (mes.charAt(i) == from && mes.charAt(i + 1) == '-') {
				s = i;
				break;
			}
		}

		for (int i = 0; i < mes.length(); i++) {
			if (mes.charAt(i) == to && mes.charAt(i + 1) == '-') {
				e = i;
				break;
			}
		}

		String s1;
		if (s == -1) {
			s1 = "";
		} else {// extract the answer...
			if (s >= 0 && e == -1)
				e = mes.length();
			// Example: "Q? A-cat B-dog" with 'A' and 'B' gives s=3, e=9 and returns "A-cat ".
			s1 = mes.substring(s, e).toString();

			mes.replace(mes.substring(s, e), "");
		}

		return s1;

	}

	public static String getRidofPercent(String txt) {
		char[] ca = txt.toCharArray();
		int j = 0;

		// Kept characters are copied down into the same array; j counts them, so "a%b%" gives
		// "ab".
		for (int i = 0; i < txt.length(); i++) {
			if (txt.charAt(i) != '%') {
				ca[j] = txt.charAt(i);
				j++;
			}
		}

		return new String(ca, 0, j);
	}

	/**
	 * Returns only the single character right after '{', e.g. "x{B tip}" gives "B"; text without a
	 * braced part comes back whole.
	 */
	public static String extractAnswer(String mes) {

		int s = -1;// start
		int e = -1;// end

		for (int i = 0; i < mes.length(); i++) {
			if (mes.charAt(i) == '{') {
				s = i;
				break;
			}
		}

		for (int j = Math.max(s, 0); j < mes.length(); j++) {
			if (mes.charAt(j) == '}') {
				e = j;
				break;
			}
		}

		if (s != -1 && e != -1) {
			String extracted = mes.substring(s + 1, s + 2);
			mes = extracted;
		}

		return mes;
	}

	public static String extractTip(String mes) {

		int s = -1;// start
		int e = -1;// end

		for (int i = 0; i < mes.length(); i++) {
			if (mes.charAt(i) == '{') {
				s = i;
				break;
			}
		}

		for (int j = Math.max(s, 0); j < mes.length(); j++) {
			if (mes.charAt(j) == '}') {
				e = j;
				break;
			}
		}

		if (s != -1 && e != -1) {

			// The tip starts two characters after '{', past the answer letter; spans under 5 count
			// as having no tip and yield "".
			if (e - s < 5)
				mes = "";
			else {
				// Example: "{B tip}" gives s=0, e=6 and " tip", with the leading space kept.
				String extracted = mes.substring(s + 2, e);
				extracted=extracted.replace("{", "");
				extracted=extracted.replace("}", "");
				mes = extracted;
			}
		}

		return mes;
	}

	public static String extractExplanation(String mes) {

		int s = -1;// start
		int e = -1;// end

		for (int i = 0; i < mes.length(); i++) {
			if (mes.charAt(i) == '{') {
				s = i;
				break;
			}
		}

		for (int j = Math.max(s, 0); j < mes.length(); j++) {
			if (mes.charAt(j) == '}') {
				e = j;
				break;
			}
		}

		if (s != -1 && e != -1) {

			// Spans under 3 yield ""; otherwise the whole braced text minus the braces is
			// returned, answer letter included.
			if (e - s < 3)
				mes = "";
			else {
				String extracted = mes.substring(s, e);
				extracted=extracted.replace("{", "");
				extracted=extracted.replace("}", "");
				mes = extracted;
			}
		}

		return mes;
	}

	public static String removeAnswer(String mes) {

		int s = -1;// start
		int e = -1;// end

		for (int i = 0; i < mes.length(); i++) {
			if (mes.charAt(i) == '{') {
				s = i;
				break;
			}
		}

		for (int j = Math.max(s, 0); j < mes.length(); j++) {
			if (mes.charAt(j) == '}') {
				e = j;
				break;
			}
		}

		if (s != -1 && e != -1) {
			// Removes the braced part with both braces, and every other copy of that exact text.
			String extracted = mes.substring(s, e + 1);
			mes = mes.replace(extracted, "");
		}

		return mes;
	}

	public static String removeHeadword(String mes) {

		int s = 0;// start
		int e = -1;// end

		// search the text till you find the fancy text symbols (%) signs
		for (int i = 0; i < mes.length(); i++) {
			if (mes.charAt(i) == '%') {
				e = i;
				break;
			}
		}

		if (e != -1) {
			// Everything up to and including the first '%' is the headword and is removed.
			String extracted = mes.substring(s, e + 1);
			// extracted has the head word. Remove it
			mes = mes.replace(extracted, "");
		}

		return mes;
	}

	/**
	 * Returns the text before the "A-" choice marker, or "" when no such marker exists.
	 */
	public static String cutoutAllChoices(String mes) {

		int s = -1;// start
		int e = -1;// end

		for (int i = 0; i < mes.length(); i++) {
			if (mes.charAt(i) == 'A' && mes.charAt(i + 1) == '-') {
				s = i;
				break;
			}
		}

		String s1;
		if (s == -1) {
			s1 = "";
		} else {// extract the answer...
			if (s >= 0 && e == -1)
				e = mes.length();
			s1 = mes.replace(mes.substring(s, e), "");

		}

		return s1;

	}

	public static boolean isFancyText(String txt) {
		boolean ret = false;

		if (txt.contains("%"))
			ret = true;

		return ret;

	}

	public static boolean existAnswer(String mes) {
		boolean ret = false;

		if (mes.contains("{") && mes.contains("}")) {
			ret = true;
		}

		return ret;
	}

	public static boolean isMessageAQuiz(String mes) {
		return mes.contains("A-") && mes.contains("B-");
	}

	/**
	 * An empty string passes as a number, and Character.isDigit also accepts non-ASCII digits.
	 */
	public static boolean isNumber(String txt) {
		boolean ret = false;
		for (int i = 0; i < txt.length(); i++) {
			if (!Character.isDigit(txt.charAt(i))) {
				return ret;
			}
		}

		ret = true;
		return ret;

	}

	public static ArrayList<String> getTextLinesFromAsset(Context con,
			String submenu, String filename) {

		ArrayList<String> lines = new ArrayList<String>();
		try {
			lines.clear();
			InputStream is = con.getAssets().open(
					submenu + "/" + filename);

			BufferedReader br = new BufferedReader(new InputStreamReader(is));

			String line = "";
			while ((line = br.readLine()) != null) {
				lines.add(line);
			}
			br.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		return lines;
	}

	public static String getTextFileFromAsset(Context con, String submenu,
			String filename) {

		StringBuilder sb = new StringBuilder();
		try {
			InputStream is = con.getAssets().open(submenu + "/" + filename);

			BufferedReader br = new BufferedReader(new InputStreamReader(is));

			String line = "";
			while ((line = br.readLine()) != null) {
				sb.append(line).append("\n");
			}
			br.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		return sb.toString();
	}

	public static int checkIfRecordExists(String filetoload) {

		// This compares references, so only the same "" instance returns 1, not any empty string.
		if (filetoload == "") {
			return 1;
		} else {

			String experiance = utils.LoadTextFromSdCard(
					"/demoapp/data", filetoload);
			// Returns the number of '&'-separated records; an unreadable or empty file loads as ""
			// and still counts as 1.
			String[] split_macro = experiance.split("\\&");
			return split_macro.length;

		}

	}

	public static EditText toMyUpperCase(EditText txtmessage) {

		int ss = txtmessage.getSelectionStart();
		int se = txtmessage.getSelectionEnd();

		String gec;
		gec = txtmessage.getText().toString();

		if (se < gec.length()) {

			// With only a caret, the range grows outward to the surrounding whitespace, so ss
			// lands on the space before the word.
			if (ss == se) { // no multiple selections.
				while (ss > 0 && !Character.isSpace(gec.charAt(ss)))
					ss--;
				while (se < gec.length()
						&& !Character.isSpace(gec.charAt(se)))
					se++;
			}

			txtmessage.setSelection(ss, se);

			String extract = gec.substring(ss, se);
			// The case test looks at ss + 1 because ss usually sits on that space; lower case
			// becomes upper and upper becomes lower, and anything else is left as it is.
			if (Character.isLowerCase(gec.charAt(ss + 1)))
				extract = gec.substring(ss, se).toUpperCase();
			else if (Character.isUpperCase(gec.charAt(ss + 1)))
				extract = gec.substring(ss, se).toLowerCase();

			gec = gec.replace(gec.substring(ss, se), extract);
			txtmessage.setText(gec);

		}

		return txtmessage;
	}

	public static EditText selectActiveWord(EditText txtmessage) {

		int ss = txtmessage.getSelectionStart();
		int se = txtmessage.getSelectionEnd();

		String gec;
		gec = txtmessage.getText().toString();

		// A caret at the very end has no character under it.
		if (ss >= gec.length())
			return txtmessage; // in case of you click btn before anything on
								// edittext
		if (Character.isSpace(gec.charAt(ss)))
			return txtmessage; // select the active word, NOT all whitespaces

		if (ss == se) { // no multiple selections.
			while (ss > 0 && !Character.isSpace(gec.charAt(ss)))
				ss--;
			while (se < gec.length() && !Character.isSpace(gec.charAt(se)))
				se++;

			txtmessage.setSelection(ss, se);
		}

		return txtmessage;
	}

	public static boolean isSelected(EditText et) {
		if (et.getSelectionStart() != et.getSelectionEnd())
			return true;
		else
			return false;
	}

	public static String getSelected(EditText et) {
		int ss = et.getSelectionStart();
		int se = et.getSelectionEnd();

		String temp = et.getText().toString();
		if (ss == se)
			return "";
		else
			return temp.substring(ss, se) + "";
	}

	public static String getActiveWord(EditText txtmessage) {
		int ss = txtmessage.getSelectionStart();
		int se = txtmessage.getSelectionEnd();

		String gec;
		gec = txtmessage.getText().toString();

		if (ss >= gec.length())
			return ""; // in case of you click btn before anything on edittext
		// Only a letter under the caret counts as a word; anything else returns "".
		if (!Character.isLetter(gec.charAt(ss)))
			return ""; // only select a word, NOT anything else.

		if (ss == se) { // no multiple selections.
			while (ss > 0 && !Character.isSpace(gec.charAt(ss)))
				ss--;
			while (se < gec.length() && !Character.isSpace(gec.charAt(se)))
				se++;
		}

		txtmessage.setSelection(ss, se);
		String wholeText = txtmessage.getText().toString();
		String sub_part = wholeText.substring(ss, se);
		return sub_part;
	}

	public static void DeleteDirectory(String subdir) {

		// The path is built from a fixed "/sdcard" prefix, so subdir must start with "/"; only
		// plain files inside are deleted before the folder itself.
		File checkFile = new File("/sdcard" + subdir);

		File[] lstFile;

		if (checkFile.exists()) {
			lstFile = checkFile.listFiles();

			for (File file : lstFile) {
				file.delete();

			}
		}

		checkFile.delete();
	}

	public static boolean doesFileExist(String path, String filename) {
		File checkFile = new File(path + "/" + filename);
		return checkFile.exists();
	}

	public static String tryToConvertToHtml(String sentence) {
		String wholetext = null;
		String word = null, definition = null, example = null;
		String fntColor;
		// red green blue
		int r = 255, g = 120, b = 100;

		// Text is split into headword, definition and example at '%'; extra parts after the third
		// are ignored.
		String[] parts = sentence.split("%");

		if (parts.length > 0)
			word = parts[0];
		if (parts.length > 1)
			definition = parts[1];
		if (parts.length > 2)
			example = parts[2];

		if (word != null) {
			fntColor = String.format("#%02x%02x%02x", r, g, b);
			wholetext = "<font color=\"" + fntColor + "\">" + word
					+ "</font><br/>";
		}

		if (definition != null) {
			r = 215;
			g = 255;
			b = 215;
			fntColor = String.format("#%02x%02x%02x", r, g, b);
			wholetext = wholetext + "  <font color=\"" + fntColor + "\">"
					+ definition + "</font><br/>";
		}

		if (example != null) {
			r = 242;
			g = 224;
			b = 254;
			fntColor = String.format("#%02x%02x%02x", r, g, b);
			wholetext = wholetext + "<font color=\"" + fntColor + "\">"
					+ example + "</font>";
		}
		// if there is no % just color the rest
		if (parts.length == 1) {

			r = 242;
			g = 224;
			b = 254;
			fntColor = String.format("#%02x%02x%02x", r, g, b);
			wholetext = "<font color=\"" + fntColor + "\">" + word
					+ "</font><br/>";
		}

		// Line breaks inside the parts become <br/> so the markup keeps them.
		return wholetext.replaceAll("\\n|\\r", "<br/>");
	}

	public static String[] readNovel(String subdir, String filename) {
		File path = new File(Environment.getExternalStorageDirectory(), subdir);
		// The array doubles when full; unused places stay null.
		String[] txt = new String[40000];
		int i = 0;

		try {
			Scanner x = new Scanner(new File(path, filename));
			while (x.hasNext()) {
				if (i == txt.length)
					txt = Arrays.copyOf(txt, i * 2);
				txt[i] = x.next();
				i++;
			}
			x.close();

			return txt;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}

	}

	public static boolean doesDirectoryExist(String subdir) {
		File path = new File(Environment.getExternalStorageDirectory(), subdir);
		return path.exists();
	}

	public static void MakeDirectory(String subdir) {

		File path = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath(), subdir);
		if (!path.exists())
			path.mkdirs();
	}

	public static void SaveTextToSdCard(String subdir, String fileName,
			String texttowrite) {
		try {
			File path = new File(Environment.getExternalStorageDirectory(),
					subdir);
			if (!path.exists())
				path.mkdirs();

			File file = new File(path, fileName);
			FileWriter writer;

			writer = new FileWriter(file);

			writer.append(texttowrite);
			writer.flush();
			writer.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static void SaveTextToSdCardAppend(String subdir, String fileName,
			String texttowrite) {
		try {
			File path = new File(Environment.getExternalStorageDirectory(),
					subdir);
			if (!path.exists())
				path.mkdirs();

			File file = new File(path, fileName);
			FileWriter writer;

			writer = new FileWriter(file, true);

			writer.append(texttowrite);
			writer.flush();
			writer.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static ArrayList<String> getFilesFromSdCard(String subdir) {
		ArrayList<String> al = new ArrayList<String>();
		File sdcard = Environment.getExternalStorageDirectory();
		// subdir is appended without a separator, so it must start with "/".
		File f = new File(sdcard + subdir);

		if (f.isDirectory()) {
			String files[] = f.list();
			for (int i = 0; i < files.length; i++) {
				al.add(files[i]);
			}

			return al;

		} else {
			return al;
		}
	}

	public static ArrayList<String> getFilesFromInternet(String subdir) {
		ArrayList<String> al = new ArrayList<String>();

		File f = new File(
				"http://www.sample-host.example/demoapp/sounds");

		if (f.isDirectory()) {
			String files[] = f.list();
			for (int i = 0; i < files.length; i++) {
				al.add(files[i]);
			}

			return al;

		} else {
			return al;
		}
	}

	public static void saveTextLinesToSdCard(ArrayList<String> words,
			String subdir, String fileName) {
		try {
			File path = new File(Environment.getExternalStorageDirectory(),
					subdir);
			if (!path.exists())
				path.mkdirs();

			File file = new File(path + "/" + fileName);

			BufferedWriter writer = new BufferedWriter(new FileWriter(file));

			for (int i = 0; i < words.size(); i++) {
				writer.write(words.get(i).toString());
				writer.newLine();
			}
			writer.flush();
			writer.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads one fixed file and lets IOException reach the caller, unlike the other loaders.
	 */
	public static String readtext() throws IOException {
		File myFile = new File("/sdcard/mytext/travels1.txt");
		FileInputStream fIn = new FileInputStream(myFile);
		BufferedReader myReader = new BufferedReader(new InputStreamReader(fIn));

		/* Read the text from the sdcard */
		String aDataRow = "";
		String aBuffer = "";

		/* Collect the lines into the buffer */
		while ((aDataRow = myReader.readLine()) != null) {
			aBuffer += aDataRow + "\n";
		}
		myReader.close();
		return aBuffer;
	}

	public static String LoadTextFromSdCard(String subdir, String fileName) {
		File sdcard = Environment.getExternalStorageDirectory();
		// Here the separator is added, so subdir needs no leading "/"; a missing file gives "".
		File file = new File(sdcard + "/" + subdir, fileName);
		StringBuilder text = new StringBuilder();

		try {
			BufferedReader br = new BufferedReader(new FileReader(file));
			String line;

			while ((line = br.readLine()) != null) {
				text.append(line);
				text.append('\n');
			}
			br.close();
		} catch (IOException e) {
			// You'll need to add proper error handling here
		}

		return text.toString();
	}

	public static ArrayList<String> loadTextLinesFromSdCard(String subdir,
			String filetoread) {
		File sdcard = Environment.getExternalStorageDirectory();
		File file = new File(sdcard + subdir, filetoread);
		ArrayList<String> mylist = new ArrayList<String>();

		try {
			BufferedReader br = new BufferedReader(new FileReader(file));
			String line;

			while ((line = br.readLine()) != null) {
				mylist.add(line);
			}
			br.close();

		} catch (IOException e) {

		}

		return mylist;
	}

	public static ArrayList<String> loadDictionaryFromSdCard(String subdir,
			String filetoread) {
		File sdcard = Environment.getExternalStorageDirectory();
		File file = new File(sdcard + subdir, filetoread);
		ArrayList<String> dic = new ArrayList<String>();

		try {
			BufferedReader br = new BufferedReader(new FileReader(file));
			String line;

			while ((line = br.readLine()) != null) {
				dic.add(line);
			}
			br.close();

		} catch (IOException e) {

		}

		return dic;
	}

	/**
	 * The player must be idle or reset before setDataSource; errors are only logged, and start is
	 * called only once prepare has succeeded.
	 */
	public static void audioPlayer(String path, MediaPlayer mp) {
		// set up MediaPlayer
		if (mp.isPlaying()) {
			mp.stop();
			mp.reset();
		}

		try {
			mp.setDataSource(path);

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			mp.prepare();
			mp.start();

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static CharSequence toUpper(String text, int selectionStart,
			int selectionEnd) {
		int ss = selectionStart;
		int se = selectionEnd;
		String gec = text;

		if (se < gec.length()) {

			if (ss == se) { // no multiple selections.
				while (ss > 0 && !Character.isSpace(gec.charAt(ss)))
					ss--;
				while (se < gec.length()
						&& !Character.isSpace(gec.charAt(se)))
					se++;
			}

			char[] car = gec.toCharArray();

			for (int i = ss; i < se; i++) {

				// The case of the whole word follows its character at ss + 1, as in toMyUpperCase.
				if (Character.isLowerCase(gec.charAt(ss + 1))) {
					car[i] = Character.toUpperCase(gec.charAt(i));
				} else if (Character.isUpperCase(gec.charAt(ss + 1))) {
					car[i] = Character.toLowerCase(gec.charAt(i));
				}
			}

			text = new String(car);

			return text;

		}

		return text;
	}

	public static String firstLetterUp(String wanted) {
		//a20 => A20
		char[] temp = wanted.toCharArray();
		// Needs at least one character; an empty string throws.
		temp[0] = Character.toUpperCase(wanted.charAt(0));
		String k = new String(temp);

		return k;

	}

	public static String firstLetterLower(String wanted) {
		//AB10=>aB10
		char[] temp = wanted.toCharArray();
		temp[0] = Character.toLowerCase(wanted.charAt(0));
		String k = new String(temp);

		return k;

	}

}
