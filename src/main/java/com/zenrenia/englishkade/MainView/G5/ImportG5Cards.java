/*
 * Reads LeitnerCardList.wl from the app folder on external storage and merges its cards into
 * SQL_G5, doing all of the work inside the constructor. GetDate runs first so every new or reset
 * card gets the same date, then OpenFile opens the stream that readFile reads line by line,
 * passing each line to checkCardInfo. Matching is by front text: unknown fronts become new cards
 * in cell 1, and an existing card is only touched when its change date equals 99999999. Toasts
 * report success or failure, and a failed line shows a failure toast while the rest of the file is
 * still read.
 */
package com.zenrenia.englishkade.MainView.G5;

import android.os.Environment;
import android.widget.Toast;

import com.zenrenia.englishkade.Model.G5Model;
import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.SQL.SQL_G5;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

//desc : this class import words from external storage to database.
//todo : open file
//todo : extract each row and get line and create a card and put into the database.
//todo : close file
public class ImportG5Cards {
    private static final String TAG = "ImportG5Cards";
    //Parameters
    private FileInputStream fis;
    /**
     * Today's yyyyMMdd value, computed once and shared by every card inserted or reset during this
     * import.
     */
    private int date;

    public ImportG5Cards() {
        try {
            // Get Date
            date = GetDate();
            // Open File
            OpenFile("LeitnerCardList.wl");
            // Read File
            readFile();
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "ImportG5Cards", ex.getMessage(), ex);
        }
    }

    private int GetDate() {
        int today;
        try {
            Date now = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            String todayText = dateFormat.format(now);
            today = Integer.parseInt(todayText);
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "GetDate", ex.getMessage(), ex);
            return 0;
        }
        return today;
    }

    /**
     * Opens the same file name in the same folder that ExportG5Cards writes to. If opening fails,
     * the user sees the failure message and fis stays unset.
     */
    private void OpenFile(String fileName) {
        try {

            File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + StaticParameters.mContext.getString(R.string.app_path));
            File file = new File(root, fileName);
            fis = new FileInputStream(file);

        } catch (Exception ex) {
            Toast.makeText(StaticParameters.mContext, StaticParameters.mContext.getString(R.string.import_failed), Toast.LENGTH_SHORT).show();
            WriteLog.GetInstance().addToLog(TAG, "OpenFile", ex.getMessage(), ex);
        }
    }

    private void checkCardInfo(String line) {
        try {
            // split takes a regular expression, so $ is escaped to split on the literal separator
            // written by the export. A line with no $ yields one field, Card[1] then throws, and
            // the catch below reports it and moves on.
            String[] Card = line.split("\\$");
            G5Model g5Model = new SQL_G5().getG5CardSearch(Card[0]);
            //Card[0]=>front , Card[1]=>back , Card[2]=>cell
            //check exist!
            if (g5Model != null) {
                //check change date
                if (g5Model.getChangeDate() == 99999999) {
                    g5Model.setChangeDate(date);
                    g5Model.setCell(1);
                    new SQL_G5().updateG5Card(g5Model);
                }
            } else {
                // Only the front and back come from the line; the cell and dates in the file are
                // ignored, and a new card starts in cell 1 dated today.
                g5Model = new G5Model();
                g5Model.setFront(Card[0]);
                // Reverses the export's newline-to-| replacement so multi-line backs come back
                // with their line breaks.
                String back = Card[1].replaceAll("\\|", "\n");
                g5Model.setBack(back);
                g5Model.setCell(1);
                g5Model.setCreateDate(date);
                g5Model.setChangeDate(date);
                new SQL_G5().insertG5Card(g5Model);
            }
        } catch (Exception ex) {
            Toast.makeText(StaticParameters.mContext, StaticParameters.mContext.getString(R.string.import_failed), Toast.LENGTH_SHORT).show();
            WriteLog.GetInstance().addToLog(TAG, "checkCardInfo", ex.getMessage(), ex);
        }
    }

    private void readFile() {
        try {
            DataInputStream ds = new DataInputStream(fis);
            BufferedReader bf = new BufferedReader(new InputStreamReader(ds));
            String line;
            //read file in while
            while ((line = bf.readLine()) != null) {
                checkCardInfo(line);
            }
            // The reader, the data stream and the file stream are closed in order, and only then
            // is success reported.
            bf.close();
            ds.close();
            fis.close();
            Toast.makeText(StaticParameters.mContext, StaticParameters.mContext.getString(R.string.import_ok), Toast.LENGTH_SHORT).show();
        } catch (IOException ex) {
            Toast.makeText(StaticParameters.mContext, StaticParameters.mContext.getString(R.string.import_failed), Toast.LENGTH_SHORT).show();
            WriteLog.GetInstance().addToLog(TAG, "readFile", ex.getMessage(), ex);
        }

    }
}
