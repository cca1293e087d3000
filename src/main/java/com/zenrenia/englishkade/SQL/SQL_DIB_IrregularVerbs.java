/*
 * Fills the IrregularVerbs table with a fixed list of English verb forms on a background thread.
 * The constructor opens a writable database handle and keeps it in a field. doInBackground then
 * opens one transaction, calls insertIrregularVerbs once per verb row, marks the transaction
 * successful, ends it and closes the handle. insertIrregularVerbs relies on that shared handle
 * being open and inside the transaction, so it belongs between the begin and end steps of
 * doInBackground. Each failure caught here is written to WriteLog rather than thrown to the
 * caller.
 */
package com.zenrenia.englishkade.SQL;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.PublicClass.WriteLog;

/**
 * The three Void type parameters mean the task takes no input, publishes no progress and returns
 * no result. An AsyncTask instance can be executed only once, so seeding again needs a new object,
 * which also opens a new database handle.
 */
public class SQL_DIB_IrregularVerbs extends AsyncTask<Void,Void,Void> {

    /**
     * Passed as the first argument of every WriteLog entry in this class, so its log lines can be
     * told apart from those of other classes.
     */
    private static final String TAG = "SQL_DIB_IrregularVerbs";

    /**
     * Handle shared by doInBackground and insertIrregularVerbs. It is set once in the constructor
     * and closed at the end of a successful doInBackground, after which it must not be used again.
     */
    private SQLiteDatabase db ;

    /**
     * Opens the database eagerly, on the thread that creates the task rather than on the
     * background thread, so any cost of opening or creating the database falls on the caller.
     */
    public SQL_DIB_IrregularVerbs() {
        try {
            // Depends on StaticParameters.mContext having been set before this task is built. If
            // opening throws, db stays null.
            db = new DatabaseHelper(StaticParameters.mContext).getWritableDatabase();
        } catch (Exception e) {
            // The exception is only logged, so construction always returns. With db null, the
            // first use of db in doInBackground throws a NullPointerException, which that method's
            // own catch logs, and no rows are written.
            WriteLog.GetInstance().addToLog(TAG,"SQL_DIB_IrregularVerbs",e.getMessage(),e);

        }
    }

    @Override
    public Void doInBackground(Void... voids) {
        try {
        // Wrapping every insert in one transaction commits the rows together at endTransaction
        // instead of writing once per insert. This keeps the long run of inserts below quick and
        // lands them as one unit.
        db.beginTransaction();

            // Each of the following consecutive calls adds one row, 233 in all, in the order
            // written. The strings are stored exactly as given, each with a leading capital
            // letter.
            insertIrregularVerbs("Arise", "Arose", "Arisen");
            insertIrregularVerbs("Awake", "Awoke", "Awoken");
            // A base form repeats when it has alternative forms, and each call is its own insert:
            // "Be" is attempted twice, once with Were and once with Was, both with Been. This code
            // adds no check against repeated base forms.
            insertIrregularVerbs("Be", "Were", "Been");
            insertIrregularVerbs("Be", "Was", "Been");
            insertIrregularVerbs("Bear", "Bore", "Borne");
            insertIrregularVerbs("Bear", "Bore", "Born");
            insertIrregularVerbs("Beat", "Beat", "Beaten");
            insertIrregularVerbs("Become", "Became", "Become");
            insertIrregularVerbs("Begin", "Began", "Begun");
            insertIrregularVerbs("Behold", "Beheld", "Beheld");
            insertIrregularVerbs("Bend", "Bent", "Bent");
            insertIrregularVerbs("Bet", "Bet", "Bet");
            insertIrregularVerbs("Bid", "Bade", "Bidden");
            insertIrregularVerbs("Bid", "Bid", "Bid");
            insertIrregularVerbs("Bind", "Bound", "Bound");
            insertIrregularVerbs("Bite", "Bit", "Bitten");
            insertIrregularVerbs("Bleed", "Bled", "Bled");
            insertIrregularVerbs("Blow", "Blew", "Blown");
            insertIrregularVerbs("Break", "Broke", "Broken");
            insertIrregularVerbs("Breed", "Bred", "Bred");
            insertIrregularVerbs("Bring", "Brought", "Brought");
            insertIrregularVerbs("Broadcast", "Broadcast", "Broadcast");
            insertIrregularVerbs("Build", "Built", "Built");
            insertIrregularVerbs("Burn", "Burnt", "Burnt");
            insertIrregularVerbs("Burn", "Burned", "Burned");
            insertIrregularVerbs("Burst", "Burst", "Burst");
            insertIrregularVerbs("Bust", "Bust", "Bust");
            insertIrregularVerbs("Buy", "Bought", "Bought");
            insertIrregularVerbs("Cast", "Cast", "Cast");
            insertIrregularVerbs("Catch", "Caught", "Caught");
            insertIrregularVerbs("Choose", "Chose", "Chosen");
            insertIrregularVerbs("Clap", "Clapped", "Clapped");
            insertIrregularVerbs("Cling", "Clung", "Clung");
            insertIrregularVerbs("Clothe", "Clad", "Clad");
            insertIrregularVerbs("Clothe", "Clothed", "Clothed");
            insertIrregularVerbs("Come", "Came", "Come");
            insertIrregularVerbs("Cost", "Cost", "Cost");
            insertIrregularVerbs("Creep", "Crept", "Crept");
            insertIrregularVerbs("Cut", "Cut", "Cut");
            insertIrregularVerbs("Dare", "Durst", "Dared");
            insertIrregularVerbs("Dare", "Dared", "Dared");
            insertIrregularVerbs("Deal", "Dealt", "Dealt");
            insertIrregularVerbs("Dig", "Dug", "Dug");
            insertIrregularVerbs("Dive", "Dove", "Dived");
            insertIrregularVerbs("Dive", "Dived", "Dived");
            insertIrregularVerbs("Do", "Did", "Done");
            insertIrregularVerbs("Draw", "Drew", "Drawn");
            insertIrregularVerbs("Dream", "Dreamt", "Dreamt");
            insertIrregularVerbs("Dream", "Dreamed", "Dreamed");
            insertIrregularVerbs("Drink", "Drank", "Drunk");
            insertIrregularVerbs("Drive", "Drove", "Driven");
            insertIrregularVerbs("Dwell", "Dwelt", "Dwelt");
            insertIrregularVerbs("Eat", "Ate", "Eaten");
            insertIrregularVerbs("Fall", "Fell", "Fallen");
            insertIrregularVerbs("Feed", "Fed", "Fed");
            insertIrregularVerbs("Feel", "Felt", "Felt");
            insertIrregularVerbs("Fight", "Fought", "Fought");
            insertIrregularVerbs("Find", "Found", "Found");
            insertIrregularVerbs("Fit", "Fit", "Fit");
            insertIrregularVerbs("Fit", "Fitted", "Fitted");
            insertIrregularVerbs("Flee", "Fled", "Fled");
            insertIrregularVerbs("Fling", "Flung", "Flung");
            insertIrregularVerbs("Fly", "Flew", "Flown");
            insertIrregularVerbs("Forbid", "Forbade", "Forbidden");
            insertIrregularVerbs("Forecast", "Forecast", "Forecast");
            insertIrregularVerbs("Foresee", "Foresaw", "Foreseen");
            insertIrregularVerbs("Foretell", "Foretold", "Foretold");
            insertIrregularVerbs("Forget", "Forgot", "Forgotten");
            insertIrregularVerbs("Forgive", "Forgave", "Forgiven");
            insertIrregularVerbs("Forsake", "Forsook", "Forsaken");
            insertIrregularVerbs("Freeze", "Froze", "Frozen");
            insertIrregularVerbs("Frostbite", "Frostbit", "Frostbitten");
            insertIrregularVerbs("Get", "Got", "Gotten");
            insertIrregularVerbs("Get", "Got", "Got");
            insertIrregularVerbs("Give", "Gave", "Given");
            // Pairs can also differ only in the participle, as with Go giving Went/Been here and
            // Went/Gone next. Once both rows are in, a match on BaseForm "Go" finds two rows.
            insertIrregularVerbs("Go", "Went", "Been");
            insertIrregularVerbs("Go", "Went", "Gone");
            insertIrregularVerbs("Grind", "Ground", "Ground");
            insertIrregularVerbs("Grow", "Grew", "Grown");
            insertIrregularVerbs("Hang", "Hung", "Hung");
            insertIrregularVerbs("Hang", "Hanged", "Hanged");
            insertIrregularVerbs("Have", "Had", "Had");
            insertIrregularVerbs("Hear", "Heard", "Heard");
            insertIrregularVerbs("Hide", "Hid", "Hidden");
            insertIrregularVerbs("Hit", "Hit", "Hit");
            insertIrregularVerbs("Hold", "Held", "Held");
            insertIrregularVerbs("Hurt", "Hurt", "Hurt");
            insertIrregularVerbs("Inlay", "Inlaid", "Inlaid");
            insertIrregularVerbs("Input", "Input", "Input");
            insertIrregularVerbs("Input", "Inputted", "Inputted");
            insertIrregularVerbs("Keep", "Kept", "Kept");
            insertIrregularVerbs("Kneel", "Knelt", "Knelt");
            insertIrregularVerbs("Knit", "Knit", "Knit");
            insertIrregularVerbs("Knit", "Knitted", "Knitted");
            insertIrregularVerbs("Know", "Knew", "Known");
            insertIrregularVerbs("Lay", "Laid", "Laid");
            insertIrregularVerbs("Lead", "Led", "Led");
            insertIrregularVerbs("Lean", "Leaned", "Leaned");
            insertIrregularVerbs("Leap", "Leaped", "Leaped");
            insertIrregularVerbs("Learn", "Learnt", "Learnt");
            insertIrregularVerbs("Learn", "Learned", "Learned");
            insertIrregularVerbs("Leave", "Left", "Left");
            insertIrregularVerbs("Lend", "Lent", "Lent");
            insertIrregularVerbs("Let", "Let", "Let");
            insertIrregularVerbs("Lie", "Lay", "Lain");
            insertIrregularVerbs("Light", "Lit", "Lit");
            insertIrregularVerbs("Lose", "Lost", "Lost");
            insertIrregularVerbs("Make", "Made", "Made");
            insertIrregularVerbs("Mean", "Meant", "Meant");
            insertIrregularVerbs("Meet", "Met", "Met");
            insertIrregularVerbs("Melt", "Melted", "Melted");
            insertIrregularVerbs("Melt", "Melted", "Molten");
            insertIrregularVerbs("Mislead", "Misled", "Misled");
            insertIrregularVerbs("Mistake", "Mistook", "Mistaken");
            insertIrregularVerbs("Misunderstand", "Misunderstood", "Misunderstood");
            insertIrregularVerbs("Overdraw", "Overdrew", "Overdrawn");
            insertIrregularVerbs("Overhear", "Overheard", "Overheard");
            insertIrregularVerbs("Overtake", "Overtook", "Overtaken");
            insertIrregularVerbs("Pay", "Paid", "Paid");
            insertIrregularVerbs("Preset", "Preset", "Preset");
            insertIrregularVerbs("Prove", "Proved", "Proved");
            insertIrregularVerbs("Prove", "Proved", "Proven");
            insertIrregularVerbs("Put", "Put", "Put");
            insertIrregularVerbs("Quit", "Quit", "Quit");
            insertIrregularVerbs("Re-prove", "Re-proved", "Re-proved");
            insertIrregularVerbs("Re-prove", "Re-proved", "Re-proven");
            insertIrregularVerbs("Read", "Read", "Read");
            insertIrregularVerbs("Rid", "Rid", "Rid");
            insertIrregularVerbs("Ride", "Rode", "Ridden");
            insertIrregularVerbs("Ring", "Rang", "Rung");
            insertIrregularVerbs("Rise", "Rose", "Risen");
            insertIrregularVerbs("Rive", "Rived", "Rived");
            insertIrregularVerbs("Rive", "Rived", "Riven");
            insertIrregularVerbs("Run", "Ran", "Run");
            insertIrregularVerbs("Saw", "Sawed", "Sawed");
            insertIrregularVerbs("Say", "Said", "Said");
            insertIrregularVerbs("See", "Saw", "Seen");
            insertIrregularVerbs("Seek", "Sought", "Sought");
            insertIrregularVerbs("Sell", "Sold", "Sold");
            insertIrregularVerbs("Send", "Sent", "Sent");
            insertIrregularVerbs("Set", "Set", "Set");
            insertIrregularVerbs("Sew", "Sewed", "Sewed");
            insertIrregularVerbs("Sew", "Sewed", "Sewn");
            insertIrregularVerbs("Shake", "Shook", "Shaken");
            insertIrregularVerbs("Shave", "Shaved", "Shaved");
            insertIrregularVerbs("Shear", "Shore", "Sheared");
            insertIrregularVerbs("Shear", "Sheared", "Sheared");
            insertIrregularVerbs("Shed", "Shed", "Shed");
            insertIrregularVerbs("Shine", "Shone", "Shone");
            insertIrregularVerbs("Shoe", "Shod", "Shod");
            insertIrregularVerbs("Shoot", "Shot", "Shot");
            insertIrregularVerbs("Show", "Showed", "Shown");
            insertIrregularVerbs("Shrink", "Shrank", "Shrunk");
            insertIrregularVerbs("Shut", "Shut", "Shut");
            insertIrregularVerbs("Sing", "Sang", "Sung");
            insertIrregularVerbs("Sink", "Sank", "Sunk");
            insertIrregularVerbs("Sit", "Sat", "Sat");
            insertIrregularVerbs("Slay", "Slew", "Slain");
            insertIrregularVerbs("Sleep", "Slept", "Slept");
            insertIrregularVerbs("Slide", "Slid", "Slid");
            insertIrregularVerbs("Sling", "Slung", "Slung");
            insertIrregularVerbs("Slink", "Slunk", "Slunk");
            insertIrregularVerbs("Slit", "Slit", "Slit");
            insertIrregularVerbs("Smell", "Smelt", "Smelt");
            insertIrregularVerbs("Smell", "Smelled", "Smelled");
            insertIrregularVerbs("Sneak", "Sneaked", "Sneaked");
            insertIrregularVerbs("Sow", "Sowed", "Sown");
            insertIrregularVerbs("Speak", "Spoke", "Spoken");
            insertIrregularVerbs("Speed", "Sped", "Sped");
            insertIrregularVerbs("Spell", "Spelt", "Spelt");
            insertIrregularVerbs("Spell", "Spelled", "Spelled");
            insertIrregularVerbs("Spend", "Spent", "Spent");
            insertIrregularVerbs("Spill", "Spilt", "Spilt");
            insertIrregularVerbs("Spill", "Spilled", "Spilled");
            insertIrregularVerbs("Spin", "Span", "Spun");
            insertIrregularVerbs("Spin", "Spun", "Spun");
            insertIrregularVerbs("Spit", "Spat", "Spat");
            insertIrregularVerbs("Spit", "Spit", "Spit");
            insertIrregularVerbs("Split", "Split", "Split");
            insertIrregularVerbs("Spoil", "Spoilt", "Spoilt");
            insertIrregularVerbs("Spoil", "Spoiled", "Spoiled");
            insertIrregularVerbs("Spread", "Spread", "Spread");
            insertIrregularVerbs("Spring", "Sprang", "Sprung");
            insertIrregularVerbs("Stand", "Stood", "Stood");
            insertIrregularVerbs("Steal", "Stole", "Stolen");
            insertIrregularVerbs("Stick", "Stuck", "Stuck");
            insertIrregularVerbs("Sting", "Stung", "Stung");
            insertIrregularVerbs("Stink", "Stank", "Stunk");
            insertIrregularVerbs("Stride", "Strode", "Stridden");
            insertIrregularVerbs("Strike", "Struck", "Struck");
            insertIrregularVerbs("Strike", "Struck", "Stricken");
            insertIrregularVerbs("String", "Strung", "Strung");
            insertIrregularVerbs("Strip", "Stripped", "Stripped");
            insertIrregularVerbs("Strive", "Strove", "Striven");
            insertIrregularVerbs("Sublet", "Sublet", "Sublet");
            insertIrregularVerbs("Sunburn", "Sunburned", "Sunburned");
            insertIrregularVerbs("Swear", "Swore", "Sworn");
            insertIrregularVerbs("Sweat", "Sweat", "Sweat");
            insertIrregularVerbs("Sweep", "Swept", "Swept");
            insertIrregularVerbs("Swell", "Swelled", "Swollen");
            insertIrregularVerbs("Swim", "Swam", "Swum");
            insertIrregularVerbs("Swing", "Swung", "Swung");
            insertIrregularVerbs("Take", "Took", "Taken");
            insertIrregularVerbs("Teach", "Taught", "Taught");
            insertIrregularVerbs("Tear", "Tore", "Torn");
            insertIrregularVerbs("Tell", "Told", "Told");
            insertIrregularVerbs("Think", "Thought", "Thought");
            insertIrregularVerbs("Thrive", "Thrived", "Thrived");
            insertIrregularVerbs("Throw", "Threw", "Thrown");
            insertIrregularVerbs("Thrust", "Thrust", "Thrust");
            insertIrregularVerbs("Tread", "Trod", "Trodden");
            insertIrregularVerbs("Undergo", "Underwent", "Undergone");
            insertIrregularVerbs("Understand", "Understood", "Understood");
            insertIrregularVerbs("Undertake", "Undertook", "Undertaken");
            insertIrregularVerbs("Upset", "Upset", "Upset");
            insertIrregularVerbs("Vex", "Vexed", "Vexed");
            insertIrregularVerbs("Wake", "Woke", "Woken");
            insertIrregularVerbs("Wear", "Wore", "Worn");
            insertIrregularVerbs("Weave", "Wove", "Woven");
            insertIrregularVerbs("Wed", "Wedded", "Wedded");
            insertIrregularVerbs("Wed", "Wed", "Wed");
            insertIrregularVerbs("Weep", "Wept", "Wept");
            insertIrregularVerbs("Wend", "Went", "Went");
            insertIrregularVerbs("Wend", "Wended", "Wended");
            insertIrregularVerbs("Wet", "Wet", "Wet");
            insertIrregularVerbs("Win", "Won", "Won");
            insertIrregularVerbs("Wind", "Wound", "Wound");
            insertIrregularVerbs("Withdraw", "Withdrew", "Withdrawn");
            insertIrregularVerbs("Withhold", "Withheld", "Withheld");
            insertIrregularVerbs("Withstand", "Withstood", "Withstood");
            insertIrregularVerbs("Wring", "Wrung", "Wrung");
            insertIrregularVerbs("Write", "Wrote", "Written");
            // Last row of the list. The code below runs only after every call above has returned,
            // and each one does return, because insertIrregularVerbs catches its own errors.
            insertIrregularVerbs("Zinc", "Zincked", "Zincked");


            // Must come before endTransaction: without this mark, endTransaction rolls back every
            // insert made since beginTransaction. An exception thrown earlier in this try skips
            // this line.
            db.setTransactionSuccessful();
            // Commits, because the transaction was marked successful on the line above.
            db.endTransaction();
            // Closing here ends this task's use of the handle. Nothing in this class reopens it,
            // so insertIrregularVerbs cannot be used on this instance afterwards.
            db.close();
        } catch (Exception e) {
            // Reached when db is null, or when beginTransaction, setTransactionSuccessful,
            // endTransaction or close throws. An error inside a single insert does not arrive
            // here, because insertIrregularVerbs catches it itself. Any steps after the throwing
            // call in the try are skipped.
            WriteLog.GetInstance().addToLog(TAG,"doInBackground",e.getMessage(),e);

        }
        // A method returning Void can only return null, and this task has no result to hand back.
        return null;
    }

    /**
     * Maps one verb's three forms to the columns of the same names in IrregularVerbs and inserts
     * them with the shared handle. Any exception is logged and swallowed, so one bad row does not
     * stop the sequence of calls in doInBackground.
     */
    public void insertIrregularVerbs(String BaseForm, String PastSimple, String PastParticiple) {
        try {
            // A fresh ContentValues per call means no value carries over from the previous verb.
            ContentValues values = new ContentValues();
            // Example: insertIrregularVerbs("Go", "Went", "Gone") puts BaseForm=Go,
            // PastSimple=Went and PastParticiple=Gone, which this method then inserts as one row.
            values.put("BaseForm", BaseForm);
            values.put("PastSimple", PastSimple);
            values.put("PastParticiple", PastParticiple);

            // Passing null as the nullColumnHack is fine here, because values always holds three
            // columns and is never empty. SQLiteDatabase.insert returns the new row id, or -1 when
            // the row could not be inserted, instead of throwing. That result is not read here.
            db.insert("IrregularVerbs", null, values);
        } catch (Exception e) {
            // Catches what does get thrown around the insert, such as a NullPointerException if
            // this method is called while db is null. The entry is logged under this method's
            // name.
            WriteLog.GetInstance().addToLog(TAG,"insertIrregularVerbs",e.getMessage(),e);

        }

    }

}
