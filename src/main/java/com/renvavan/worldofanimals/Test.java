/*
 * Parses a text asset into a shared list of Question objects and provides the string helpers that
 * parsing needs. Load reads the file from konular/ or quizler/ according to the activity type. The
 * private constructor then splits the text on '&' and sorts each record by its markers: '....' for
 * a blank, braces for an answer, '%' for fields, and 'A-' with 'B-' for choices. The context, the
 * question list and the current file name are static, so every instance and static call sees the
 * same data. The public constructor must set the context before any Load, bitmap or text read.
 * Save writes the heads back joined by '&'.
 */
package com.renvavan.worldofanimals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

public class Test
{

    /**
     * Set only by the public constructor; every asset read in this class goes through it.
     */
    static Context context;
    /**
     * Shared by all instances; each parse clears and refills it, so a new Load replaces the
     * questions that other holders index into.
     */
    static ArrayList<Question> questions = new ArrayList<Question>();
    /**
     * Static, so the instance getter and setter read and change the same single name that Save
     * writes to.
     */
    private static String CurrentDatafileName = "default.txt";
    
    public String GetCurrentDatafileName() { return this.CurrentDatafileName; }
    public void SetCurrentDatafileName(String currentfilename) { this.CurrentDatafileName = currentfilename; }

    public Test(Context con)
    {
        context = con;
    }

    /**
     * Each record becomes exactly one Question, in file order, even when it matches none of the
     * branches. Such a record, for example one with '....' but no braces or '%', gets only the
     * answered flag and an empty selection. Empty input still gives one record: "".split yields a
     * single empty string, so a failed read leaves one plaintext Question with an empty head.
     */
    private Test(String data)
    {
        questions.clear();
        String[] parts = data.split(recordseparator);
        for (int i = 0; i < parts.length; i++)
        {
            String record = parts[i].toString();
            Question q = new Question();
            // a random record from a plain text file
            if ( !record.contains("....") && !isMessageAQuiz(record) && !existAnswer(record) && !isFancyText(record) )
            {
                q.setHead(record.trim());
                q.setImageName(q.getHead().toLowerCase(Locale.US).trim());
                q.setRecordType("plaintext");
            }
            // a fill in the blank question's record
            else if ( record.contains("....") && !isMessageAQuiz(record) && existAnswer(record) && !isFancyText(record) )
            {
                // The braced text must be taken before removeAnswer strips the braces; for example
                // 'The .... roars {lion}' gives answer 'lion' and head 'The .... roars '.
                q.setCorrectanswer(extractExplanation(record));
                q.setCorrectanswer(q.getCorrectanswer().trim());
                q.setImageName(q.getCorrectanswer().toLowerCase(Locale.US).trim());
                q.setSoundName(q.getCorrectanswer().toLowerCase());
                record = removeAnswer(record.trim());
                q.setHead(record);
                q.setRecordType("blankfillingtest");
            }
            // a question's record consisting of Question { Answer }
            else if ( !record.contains("....") && !isMessageAQuiz(record) && existAnswer(record) && !isFancyText(record))
            {
                // Same extraction as the blank case; only the missing '....' marker sets this
                // record apart, for example 'Lion {lion}' gives head 'Lion ' and picture name
                // 'lion'.
                q.setCorrectanswer(extractExplanation(record));
                q.setCorrectanswer(q.getCorrectanswer().trim());
                q.setImageName(q.getCorrectanswer().toLowerCase(Locale.US).trim());
                q.setSoundName(q.getCorrectanswer().toLowerCase());
                record = removeAnswer(record.trim());
                q.setHead(record);
                q.setRecordType("plaintextwithpicture");
            }
            // Fancy Text Header in a test type
            else if ( record.contains("....") && !isMessageAQuiz(record) && isFancyText(record) && !existAnswer(record) )
            {
                // Fields are split on '%' into head, explanation and an optional example, and the
                // head doubles as the correct answer; for example 'Lion....%Big cat%A lion roars'
                // gives head 'Lion....' and image name 'lion....'.
                String[] myparts = record.split(fieldseparator);
                q.setHead(myparts[0].toString().trim());
                q.setCorrectanswer(q.getHead().trim());
                q.setImageName(q.getHead().toLowerCase(Locale.US).trim());
                q.setSoundName(q.getCorrectanswer().toLowerCase());
                q.setExplanation(myparts[1].toString().trim());
                if ( myparts.length > 2 )
                { q.setExample(myparts[2].toString().trim()); }
                q.setRecordType("fancytest");
            }
            // Fancy Text Header in a sentence
            else if ( !isMessageAQuiz(record) && !record.contains("....") && isFancyText(record)  && !existAnswer(record) )
            {
                // Unlike the test form, the head is not copied into the correct answer here.
                String[] myparts = record.split(fieldseparator);
                q.setHead(myparts[0].toString().trim());
                q.setExplanation(myparts[1].toString().trim());
                q.setImageName(q.getHead().toLowerCase(Locale.US).trim());
                q.setSoundName(q.getCorrectanswer().toLowerCase());
                if ( myparts.length > 2 )
                { q.setExample(myparts[2].toString().trim()); }
                q.setRecordType("fancytext");
            }
            // Fancy Text Header in a sentence with picture
            else if ( !isMessageAQuiz(record) && !record.contains("....") && isFancyText(record)  && existAnswer(record) )
            {
                // Braces are removed before splitting so the answer text cannot land in the '%'
                // fields; the picture is named by the braced answer, not by the head.
                q.setCorrectanswer(extractExplanation(record));
                q.setCorrectanswer(q.getCorrectanswer().trim());
                record = removeAnswer(record);
                
                String[] myparts = record.split(fieldseparator);
                q.setHead(myparts[0].toString().trim());
                q.setExplanation(myparts[1].toString().trim());
                q.setImageName(q.getCorrectanswer().toLowerCase(Locale.US).trim());
                q.setSoundName(q.getCorrectanswer().toLowerCase());
                if ( myparts.length > 2 )
                { q.setExample(myparts[2].toString().trim()); }
                q.setRecordType("fancytextwithpicture");
            }
            // a multiple choice question
            else if (isMessageAQuiz(record))
            {
                // extractAnswer keeps the one character after '{' as the answer letter and
                // extractTip keeps the text after it; for example '{B lion}' gives 'B' and '
                // lion', so image and sound are named 'lion'.
                q.setCorrectanswer(extractAnswer(record));
                q.setTip(extractTip(record));
                q.setImageName(q.getTip().toLowerCase(Locale.US).trim());
                q.setSoundName(q.getImageName());
                // Choices are cut only after the braces are gone, so the braced text cannot end up
                // inside choice E or the head.
                record = removeAnswer(record);
                // Each choice keeps its label and runs to the next label; for example 'Which
                // roars? A- cat B- lion' gives 'A- cat' and 'B- lion', and the missing C to E come
                // back empty.
                q.setChoiceA(cutChoice(record, 'A', 'B').trim());
                q.setChoiceB(cutChoice(record, 'B', 'C').trim());
                q.setChoiceC(cutChoice(record, 'C', 'D').trim());
                q.setChoiceD(cutChoice(record, 'D', 'E').trim());
                q.setChoiceE( cutChoice(record, 'E', 'F').trim());
                q.setHead(cutoutAllChoices(record).trim());
                q.setRecordType("multiplechoicetest");
            }
            // Set for every record, so each parse starts with all questions unanswered.
            q.setAnswered(false);
            q.setSelectedanswer("");
            questions.add(q);
        }
    }

    public int getCount()
    {
        return questions.size();
    }

    /**
     * Parses first and records the name afterwards, so CurrentDatafileName changes even when the
     * read failed and produced empty data.
     */
    public static Test Load(String filename, int activitytype)
    {
        
        String data = getTextFileFromAsset(filename, activitytype);
        Test temp = new Test(data);
        CurrentDatafileName = filename;
        return temp;
    }

    /**
     * Returns null when the asset cannot be opened; BitmapFactory also gives null for data it
     * cannot decode.
     */
    public static Bitmap getBitmapFromAssets(String submenu, String filename)
    {
        Bitmap bitmap = null;
        try {
            InputStream istr = context.getAssets().open("myimages/" + submenu + "/" + filename);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
        }
        return bitmap;
    }

    /**
     * Type 1 reads from konular/ and type 2 from quizler/. Each line is re-terminated with '\n',
     * so records may carry line breaks that the parser trims. An IOException is printed and
     * whatever was read so far is returned.
     */
    public static String getTextFileFromAsset(String filename, int activitytype)
    {
        StringBuilder sb = new StringBuilder();
        InputStream is = null;
        try
        {
            if (activitytype == 1)
            {
                is = context.getAssets().open("konular/" + filename);
            }
            else if (activitytype == 2)
            {
                is = context.getAssets().open("quizler/" + filename);
            }
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line;

            while (( line = br.readLine() ) != null)
            {
                sb.append(line).append("\n");
            }
            br.close();

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static Question getQuestion(int ind)
    {
        return questions.get(ind);
    }

    public static void setQuestion(int ind, Question q)
    {
        questions.set(ind, q);
    }

    /**
     * Copies only the answer state into the stored Question, keeping its head, choices and media
     * names.
     */
    public static void updateRecord(int ind, Question q)
    {
        questions.get(ind).setAnswered(q.getAnswered());
        questions.get(ind).setCorrectanswer(q.getCorrectanswer());
        questions.get(ind).setSelectedanswer(q.getSelectedanswer());
    }

    /**
     * Writes heads only, so a saved file loses answers, choices and '%' fields.
     */
    private String toTxtString()
    {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < questions.size(); i++)
        {
            sb.append(questions.get(i).getHead().toString()).append("&");
        }
        // Drops the trailing '&' separator; an empty list gives an empty text.
        if (sb.length() > 0)
            sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public void Save()
    {
        // The target is /edugames/data/ plus the current file name, whichever Load or the setter
        // set last.
        utils.SaveTextToSdCard("/edugames/data/", CurrentDatafileName, toTxtString());
    }

    /**
     * Removes from the shared list and saves at once, so every index after ind shifts down by one.
     */
    public void deleteQuestion(int ind)
    {
        questions.remove(ind);
        Save();
    }

    private static final String recordseparator = "\\&";
    private static final String fieldseparator ="\\%";
    // ================================================================
    // READ AND CONVERT BETWEEN FUNCTIONS
    // RETURNS TRUE IF THE RECORD HAS AN ANSWER IN BRACES
    // ================================================================
    public static boolean existAnswer(String mes)
    {
        boolean res = false;
        // Both braces may appear anywhere in the text, in either order.
        if (mes.contains("{") && mes.contains("}")) { res = true; }
        return res;
    }
    // ================================================================
    // RETURNS TRUE FOR MULTIPLE CHOICE TEST
    // ================================================================
    public static boolean isMessageAQuiz(String mes)
    {
        boolean res = false;
        // Two labels are enough: a record holding 'A-' and 'B-' is a quiz whatever else it
        // contains, which is why every other parser branch excludes it.
        if (mes.contains("A-") && mes.contains("B-")) { res = true; }
        return res;
    }
    // ================================================================
    // RETURNS TRUE FOR Fancy TEXT
    // ================================================================
    public static boolean isFancyText(String txt)
    {
        boolean res = false;
        // A single '%' anywhere marks the record as having '%'-separated fields.
        if (txt.contains("%")) { res = true; }
        return res;
    }
    // ================================================================
    // CUT CHOICE FROM MULTIPLE CHOICE TEST
    // ================================================================
    public static String cutChoice(String mes,char from, char to)
    {
        // A label is a letter followed by '-'. The result includes the label and stops at the next
        // label or at the end; for example from 'A- cat B- dog' with 'B','C' the result is 'B-
        // dog'.
        int s = -1; int e = -1; 
        for ( int i = 0; i < mes.length(); i++ ) { if ( mes.charAt(i) == from && mes.charAt(i+1) == '-' ) { s = i; break; } }
        for ( int i = 0; i < mes.length(); i++ ) { if ( mes.charAt(i) == to && mes.charAt(i+1) == '-' ) { e = i; break; } }
        String s1 = "";
        if (s == -1) { s1 = ""; }
            else 
            {  if ( s >= 0 && e == -1 ) { e = mes.length(); }
               s1 = mes.substring(s, e).toString();
               mes.replace(mes.substring(s, e),""); 
            } 
        return s1;
    }
    // ================================================================
    // GET RID OF % SIGNS FROM FANCY TEXT
    // ================================================================
    public static String getRidofPercent(String txt)
    {
        // Copies every non-'%' character forward in the same array and keeps the first j; for
        // example 'a%b%' gives 'ab'.
        char[] ca = txt.toCharArray();
        int j = 0;
        for (int i = 0; i < txt.length(); i++) { if ( txt.charAt(i) != '%' ) { ca[j] = txt.charAt(i); j++; } }
        String s1 = new String(ca, 0, j);
        return s1;
    }
    // ================================================================
    // EXTRACT THE ANSWER FROM MULTIPLE CHOICE TEST
    // ================================================================
    public static String extractAnswer(String mes)
    {
        // Takes the first '{' and the first '}' after it; without both, the whole input comes back
        // unchanged.
        int s = -1;
        int e = -1;
        for (int i = 0; i < mes.length(); i++) { if (mes.charAt(i) == '{') { s = i; break; } }
        for (int j = s + 1; j < mes.length(); j++) { if (mes.charAt(j) == '}') { e = j; break; } }
        if ( s != -1 && e != -1 )
        {
            // Only the first character inside the braces is the answer; for example '{C tiger}'
            // gives 'C'.
            String answer = mes.substring(s + 1,s + 2);
            mes = answer;
        }

        return mes;
    }

    public static String extractTip(String mes)
    {
        int s = -1;
        int e = -1;

        for (int i = 0; i < mes.length(); i++) { if (mes.charAt(i) == '{') { s = i; break; } }
        for (int j = s + 1; j < mes.length(); j++) { if (mes.charAt(j) == '}') { e = j; break; } }

        if ( s != -1 && e != -1 )
        {
            // A span under five holds no tip: '{C}' has e - s = 2, so the tip is empty. Otherwise
            // the text from two past '{' up to '}' is kept, so '{C tiger}' gives ' tiger' with its
            // leading space.
            if ( (e - s) < 5 ) { mes = ""; }
            else
            { String tip = mes.substring(s + 2,e).replace("{","").replace("}","");
              mes = tip; }
        }
        return mes;
    }

    public static String extractExplanation(String mes)
    {
        int s = -1;
        int e = -1;

        for (int i = 0; i < mes.length(); i++) { if (mes.charAt(i) == '{') { s = i; break; } }
        for (int j = s + 1; j < mes.length(); j++) { if (mes.charAt(j) == '}') { e = j; break; } }
        if ( s != -1 && e != -1 )
        {
          // Spans under three give an empty result, for example '{x}' with e - s = 2. Otherwise
          // the text between the braces is returned, so '{lion}' gives 'lion'.
          if ( (e - s) < 3 ) { mes = ""; }
          else
          { String explanation = mes.substring(s,e).replace("{","").replace("}","");
             mes = explanation; }
        }
        return mes;
    }

    /**
     * Cuts the first braced span including its braces, and also any other copy of that same text,
     * because String.replace replaces every match.
     */
    public static String removeAnswer(String mes)
    {
        int s = -1;
        int e = -1;
        for (int i = 0; i < mes.length(); i++) { if (mes.charAt(i) == '{') { s = i; break; } }
        for (int j = s + 1; j < mes.length(); j++) { if (mes.charAt(j) == '}') { e = j; break; } }
        if ( s != -1 && e != -1 )
        { mes = mes.replace(mes.substring(s,e+1),""); }
        return mes;
    }

    public static String removeHeadword(String mes)
    {
        // Removes everything up to and including the first '%', so 'lion%big cat' gives 'big cat';
        // text without '%' is returned as is.
        int s = 0;
        int e = -1;
        for (int i = 0; i < mes.length(); i++) { if (mes.charAt(i) == '%') { e = i; break; } }
        if ( e != -1 )
        { mes = mes.replace(mes.substring(s,e+1),""); }
        return mes;
    }
    
    public static String cutoutAllChoices(String mes)
    {
        // Drops everything from the first 'A-' to the end, leaving the question text: 'Which
        // roars? A- cat B- lion' gives 'Which roars? '. With no 'A-' the result is empty, not the
        // input.
        int s = -1; int e = -1; 
        for ( int i = 0; i < mes.length(); i++ ) { if ( mes.charAt(i) == 'A' && mes.charAt(i+1) == '-' ) { s = i; break; } }
        String s1 = "";
        if (s == -1) { s1 = ""; } 
            else 
            {  if ( s >= 0 && e == -1 ) { e = mes.length(); }
               s1 = mes.replace(mes.substring(s, e),""); 
            } 
        return s1;
    }
    
    public static String tryToConvertToHtml(Question text)
    {
        int r, g, b;
        String fntColor;

        String wholetext = null;
        if (text.getHead() != null)
        {
            r = 255; g = 10; b = 10;
            // %02x writes each channel as two hex digits, so 255, 10, 10 becomes #ff0a0a for the
            // head and 0, 100, 100 becomes #006464 for the example.
            fntColor = String.format("#%02x%02x%02x", r, g, b); 
            wholetext = "<font color=\""+ fntColor +"\">" + text.getHead() + "</font><br/>";
        }

        if (text.getExample() != null)
        {
            r = 0; g = 100; b = 100;
            fntColor = String.format("#%02x%02x%02x", r, g, b);
            wholetext = wholetext + "<font color=\""+ fntColor +"\">" + text.getExample() + "</font>";
        }
        // Line feeds and carriage returns each become <br/>, so the text keeps its lines when
        // shown as HTML.
        return wholetext.replaceAll("\\n|\\r", "<br/>");
    }



}
