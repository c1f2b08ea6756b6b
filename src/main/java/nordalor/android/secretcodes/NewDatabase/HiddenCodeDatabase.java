package nordalor.android.secretcodes.NewDatabase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import nordalor.android.secretcodes.ManualCode;

/**
 * Reads code rows from a database file that is copied from the app assets. All file paths here are
 * DBLOCATION plus DBNAME, where DBLOCATION is the folder that SQLiteOpenHelper keeps DBNAME in.
 */
public class HiddenCodeDatabase  extends SQLiteOpenHelper{
    private SQLiteDatabase database;
    private final Context context;

    /**
     * DBNAME is also the asset name that copyDatabaseFromAssets reads from, so the asset and the
     * on-device file must share it.
     */
    private final String DBLOCATION;
    private static final String DBNAME="Hiddencode";

    @SuppressLint("SimpleDateFormat")
    public HiddenCodeDatabase(Context context) {
        // Version 1 is passed here. onUpgrade runs only when this number is raised above the
        // version stored in the file.
        super(context, DBNAME, null, 1);
        this.context=context;
        DBLOCATION=context.getDatabasePath(DBNAME).getParent()+"/";
    }
    private boolean databaseFileExists(){
        boolean bool=false;
        try{
            File databaseFile=new File(DBLOCATION+DBNAME);
            bool=databaseFile.exists();
        }catch(SQLiteException e){
            System.out.println("delete database file.");
        }
        return bool;
    }

    private void copyDatabaseFromAssets() throws IOException {
        OutputStream dbOutputStream=new FileOutputStream(DBLOCATION+DBNAME);

        InputStream dbInputStream= context.getAssets().open(DBNAME);

        byte[] buffer=new byte[1024];
        int length;

        // Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte asset takes
        // three writes: 1024, 1024 and 452 bytes.
        while((length=dbInputStream.read(buffer))>0)
        {
            dbOutputStream.write(buffer,0,length);
        }

        dbInputStream.close();
        dbOutputStream.flush();
        dbOutputStream.close();
    }
    /**
     * Opens and closes the database on every call. The result is a new list each time, never null,
     * and empty when no row matches.
     */
    public List<ManualCode> getCodesByType(String Mtype){
        List<ManualCode> hiddencode=new ArrayList<>();
        openDatabase();
        String sql="SELECT * FROM tbl_code where Mtype=?";
        try
        {
            Cursor cur=database.rawQuery(sql,new String[]{Mtype});
            if(cur.getCount()>0)
            {
                if(cur.moveToFirst())
                {
                    do
                    {
                        ManualCode hc=new ManualCode();
                        // Column names must match tbl_code exactly. A missing column gives index
                        // -1, and the exception ends the read with the rows gathered so far.
                        hc.setMtype(cur.getString(cur.getColumnIndex("Mtype")));
                        hc.setTitle(cur.getString(cur.getColumnIndex("Title")));
                        hc.setCode(cur.getString(cur.getColumnIndex("Code")));
                        hc.setDesc(cur.getString(cur.getColumnIndex("Desc")));

                        hiddencode.add(hc);
                    }while(cur.moveToNext());
                }
            }
            cur.close();

        }catch(Exception e)
        {
            // a missing or unreadable database yields the codes read so far
        }finally
        {
            closeDatabase();
        }

        return hiddencode;
    }

    /**
     * Copies the asset only when no file exists at the path. An existing file is kept as it is.
     */
    public void prepareDatabase(){
        boolean dbExist=databaseFileExists();
        if(dbExist)
        {
            //do nothing database already exist
            Log.v("DB Exists", "db exists");
        }else{
            //By calling this method and empty database will be created into the default system path
            //of our application so we are gonna be able to overwrite that database with the database stored in /assets

            this.getReadableDatabase();
            try {
                // The connection opened above must be closed before the copy overwrites its file.
                this.close();
                copyDatabaseFromAssets();
            } catch (IOException e) {
                // A failed copy surfaces as an Error, so callers that catch only Exception do not
                // stop it.
                throw new Error("Error copying database");
            }

        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //code belum digunakan.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
        // Removes the file when the version grows, so a later prepareDatabase finds no file and
        // copies the asset again.
        if(newVer>oldVer){
            Log.v("Database Upgrade", "Database version higher than old.");
            deleteDatabaseFile();
        }
    }
    public void deleteDatabaseFile(){
        boolean bool=false;
        File databaseFile=new File(DBLOCATION+DBNAME);
        bool=databaseFile.exists();
        if(bool){
            databaseFile.delete();
            System.out.println("delete database file.");
        }
    }
    /**
     * When no regular file exists at the path, the database field is left as it was.
     */
    public void openDatabase() {
        //open the database if exists
        String dbPath =DBLOCATION+DBNAME;
        File dbFile = new File(dbPath);
        if(dbFile.exists() && !dbFile.isDirectory()){
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    /**
     * Closes both the connection from openDatabase and any connection the helper opened. It is
     * synchronized so two callers do not close at the same time.
     */
    public synchronized void closeDatabase() {
        if(database != null)
            database.close();
        super.close();
    }

}
