/*
 * Writes every card from SQL_G5 to LeitnerCardList.wl in the app folder on external storage, doing
 * all of the work inside the constructor. The order of calls matters: make_Dir sets root, OpenFile
 * opens a writer inside root, and ExportStart writes each line and closes the file. Each card
 * becomes one line of five $-separated fields, front, back, cell, create date and change date,
 * which is the layout that ImportG5Cards splits. A toast reports whether the export succeeded.
 */
package com.zenrenia.englishkade.MainView.G5;

import android.os.Environment;
import android.widget.Toast;

import com.zenrenia.englishkade.Model.G5Model;
import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.SQL.SQL_G5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.List;

//desc : this class export list of words from database to external storage.
public class ExportG5Cards {
    private static final String TAG = "ExportG5Cards";
    //Parameters
    private File root;
    /**
     * Set by OpenFile and closed by ExportStart once the last line is written.
     */
    private PrintWriter pw;
    //model
    private List<G5Model> G5CardList;

    public ExportG5Cards() {
        try {
            make_Dir();
            OpenFile("LeitnerCardList.wl");
            G5CardList = new SQL_G5().getG5CardList();
            ExportStart();
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "ExportG5Cards", ex.getMessage(), ex);
        }
    }

    private void ExportStart() {
        try {
            for (int i = 0; i < G5CardList.size(); i++) {
                String line = G5CardList.get(i).getFront().trim() + "$" + G5CardList.get(i).getBack().trim() + "$"
                        + G5CardList.get(i).getCell() + "$" + G5CardList.get(i).getCreateDate() + "$" +
                        G5CardList.get(i).getChangeDate();
                // Turns embedded newlines into | so that each card stays on one line;
                // ImportG5Cards turns | in the back field into newlines again.
                line = line.replaceAll("\n", "|");
                pw.println(line);
            }
            // Closing pushes the buffered lines out to the file and releases it.
            pw.close();
            Toast.makeText(StaticParameters.mContext, StaticParameters.mContext.getString(R.string.export_ok), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            Toast.makeText(StaticParameters.mContext, StaticParameters.mContext.getString(R.string.export_failed), Toast.LENGTH_SHORT).show();
            WriteLog.GetInstance().addToLog(TAG, "ExportStart", ex.getMessage(), ex);
        }
    }

    private void OpenFile(String fileName) {
        try {
            File file = new File(root, fileName);
            // Opening with append false replaces any earlier export instead of adding lines to it.
            FileOutputStream fos = new FileOutputStream(file, false);
            pw = new PrintWriter(fos);
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "OpenFile", ex.getMessage(), ex);
        }
    }

    private void make_Dir() {
        try {
            // The folder path is built once into root, the directory OpenFile creates the file in;
            // mkdirs leaves the folder as it is when it already exists.
            root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + StaticParameters.mContext.getString(R.string.app_path));
            File appDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + StaticParameters.mContext.getString(R.string.app_path));
            appDirectory.mkdirs();
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "make_Dir", ex.getMessage(), ex);
        }
    }
}
