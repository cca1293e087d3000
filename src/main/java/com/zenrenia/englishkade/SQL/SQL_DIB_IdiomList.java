/*
 * Seeds the Idiom table of the local SQLite database with a fixed set of English idioms and their
 * Persian translations. The work runs as an AsyncTask: the constructor opens a writable database,
 * and doInBackground first adds every entry to mIdiomsList through insertIdiomToList. It then
 * hands that list to insertIdiomsPackage inside one transaction and closes the database.
 * insertIdiomsPackage deletes the stored rows of the list's package before writing the new rows,
 * so running the seeding again replaces those rows instead of adding to them. The database handle
 * is opened once per instance and closed at the end of doInBackground, so each instance writes
 * only once.
 */
package com.zenrenia.englishkade.SQL;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.zenrenia.englishkade.Model.IdiomModel;
import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.PublicClass.WriteLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Because the type parameters are all Void, the task takes no input and reports no progress or
 * result; callers start it with execute() and learn nothing back except through the log.
 */
public class SQL_DIB_IdiomList extends AsyncTask<Void, Void, Void> {

    /**
     * Tag passed as the first argument of every WriteLog entry, so all log lines from this class
     * can be grouped by source.
     */
    private static final String TAG = "SQL_DIB_IdiomList";
    /**
     * Rows waiting to be written, in insertion order; insertIdiomToList appends to it and
     * doInBackground passes the whole list to insertIdiomsPackage. Being public, it can also be
     * filled or read from outside before the task runs.
     */
    public ArrayList<IdiomModel> mIdiomsList = new ArrayList<>();
    /**
     * Shared by the delete, the transaction and the inserts; set only by the constructor and
     * closed at the end of doInBackground, after which it cannot be used again.
     */
    private SQLiteDatabase db;


    /**
     * Opens the database on the calling thread, so StaticParameters.mContext must already hold a
     * Context when the task is created. If opening fails, the error is logged, the constructor
     * returns normally and db stays null; later calls on db then throw inside their own try blocks
     * and are logged there.
     */
    public SQL_DIB_IdiomList() {
        try {
            DatabaseHelper dbHelper = new DatabaseHelper(StaticParameters.mContext);
            // A writable handle is required because this class only deletes and inserts.
            db = dbHelper.getWritableDatabase();
        } catch (Exception ex) {
            // Errors are logged instead of rethrown, so creating the task never fails from the
            // caller's point of view.
            WriteLog.GetInstance().addToLog(TAG, "SQL_DIB_IdiomList", ex.getMessage(), ex);
        }
    }

    /**
     * Removes every Idiom row whose packageID equals the argument. Because the argument is an int,
     * the concatenated SQL always holds a plain number; for example, packageID 0 gives DELETE FROM
     * Idiom WHERE packageID = 0. A failure is logged and swallowed, so the inserts that follow
     * still run on top of whatever rows remain.
     */
    private void deleteIdiomsPackage(int packageID) {
        try {
            db.execSQL("DELETE FROM Idiom WHERE packageID = " + packageID);
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "deleteIdiomsPackage", ex.getMessage(), ex);
        }
    }

    /**
     * Runs on the AsyncTask background thread once execute() is called, so the many list additions
     * and database writes below stay off the UI thread.
     */
    @Override
    public Void doInBackground(Void... voids) {
        try {
            // Each call adds one entry with an explicit id from 1 upward. Some English and Persian
            // pairs appear more than once under different ids, such as "What's it to you" at 5, 70
            // and 245, and each of them becomes its own row.
            insertIdiomToList(1, "It slipped OUT", "از دهنم پرید");
            insertIdiomToList(2, "Truce", "آشتی");
            insertIdiomToList(3, "I'm out of sorts", "رو به راه نیستم");
            insertIdiomToList(4, "What's your deal", "فازت چیه");
            insertIdiomToList(5, "What's it to you", "به تو چه");
            insertIdiomToList(6, "From the bottom of my heart", "از ته قلبم");
            insertIdiomToList(7, "What's eating you", "چته");
            insertIdiomToList(8, "Farter", "گوزو");
            insertIdiomToList(9, "Let it go", "بیخیال شو");
            insertIdiomToList(10, "Those were the days", "یادش بخیر");
            insertIdiomToList(11, "You are a hunk", "خیلی جذابی");
            insertIdiomToList(12, "Sit the hell down", "بتمرگ");
            insertIdiomToList(13, "She fooled me", "خرم کرد");
            insertIdiomToList(14, "Consider it done", "چشم");
            insertIdiomToList(15, "Get out of here", "خر خودتی");
            insertIdiomToList(16, "Let's bury the hatchet", "بیا کدورتا رو بذاریم کنار");
            insertIdiomToList(17, "There's life in the ols dog yet", "دود از کنده بلند میشه");
            insertIdiomToList(18, "Don't sell me short", "منو دست کم نگیر");
            insertIdiomToList(19, "Big deal", "هنر کردی");
            insertIdiomToList(20, "We are screwed", "گاومون زایید");
            insertIdiomToList(21, "Sleep tight", "خوب بخوابی");
            insertIdiomToList(22, "Thumbs up", "ایول بهتون");
            insertIdiomToList(23, "For shame", "واقعا که");
            insertIdiomToList(24, "I don't have the balls", "بیضشو رو ندارم");
            insertIdiomToList(25, "I took you for granted", "قدرتو ندونستم");
            insertIdiomToList(26, "Hands off", "دستتو بکش");
            insertIdiomToList(27, "So what", "خوب که چی");
            insertIdiomToList(28, "I'm sick of you", "حالم ازت بهم میخوره");
            insertIdiomToList(29, "You're so shameless", "خیلی بی حیایی");
            insertIdiomToList(30, "You shouldn't have", "به زحمت افتادی");
            insertIdiomToList(31, "Wise up", "سر عقل بیا");
            insertIdiomToList(32, "I'm wasted", "مست و پاتیلم");
            insertIdiomToList(33, "I'm bored out of my mind", "حوصلم پوکید");
            insertIdiomToList(34, "You have issues with us", "مشکلی داری با ما");
            insertIdiomToList(35, "Give me a hug", "بغلم کن");
            insertIdiomToList(36, "I give up", "کم آوردم");
            insertIdiomToList(37, "Phew", "آخیش");
            insertIdiomToList(38, "LazyBones", "ای گشاد");
            insertIdiomToList(39, "Sup", "دیگه چه خبر");
            insertIdiomToList(40, "We've lost it", "رد دادیم");
            insertIdiomToList(41, "I'm beat", "خیلی خسته ام");
            insertIdiomToList(42, "God have mercy", "خدا رحم کنه");
            insertIdiomToList(43, "Honest to God", "خدا شاهده");
            insertIdiomToList(44, "Stop prying", "فضولی موقوف");
            insertIdiomToList(45, "Don't give me that", "خالی نبند");
            insertIdiomToList(46, "Hit the bricks", "بزن به چاک");
            insertIdiomToList(47, "Well, Well, Well", "چشمم روشن");
            insertIdiomToList(48, "It's your call", "هر طور صلاحه");
            insertIdiomToList(49, "For fuck's sake", "تو روحتون");
            insertIdiomToList(50, "Filthy rich", "خر پول");
            insertIdiomToList(51, "Lovey dovey weather", "هوا دو نفر هست");
            insertIdiomToList(52, "I'm slammed", "سرم شلوغه");
            insertIdiomToList(53, "In your face", "چشت درآد");
            insertIdiomToList(54, "Kudos", "ایولا");
            insertIdiomToList(55, "It's dirt cheap", "صلواتیه");
            insertIdiomToList(56, "Give me some sugar", "یه ماچ بده");
            insertIdiomToList(57, "Cut the SHIT", "گه نخورید");
            insertIdiomToList(58, "Never mind", "فدای سرت");
            insertIdiomToList(59, "Put a sock in it", "ببر صداتو");
            insertIdiomToList(60, "You're busted", "دستتون رو شد");
            insertIdiomToList(61, "Are you shitting us", "گرفتی ما رو");
            insertIdiomToList(62, "You are sissy", "خیلی سوسولی");
            insertIdiomToList(63, "One damn thing after another", "هر دم از این باغ بری میرسد");
            insertIdiomToList(64, "I pity them", "دلم براش میسوزه");
            insertIdiomToList(65, "I'm drowsy", "خوابم میاد");
            insertIdiomToList(66, "Mum's the word", "به کسی نگو");
            insertIdiomToList(67, "Prick", "پفیوز");
            insertIdiomToList(68, "When it rains it pours", "بد بیاری پشت بد بیاری");
            insertIdiomToList(69, "I could just eat you up", "جیگرتو بخورم");
            insertIdiomToList(70, "What's it to you", "به تو چه");
            insertIdiomToList(71, "Back Off", "کوتاه بیاید");
            insertIdiomToList(72, "Good riddance", "شرت کم");
            insertIdiomToList(73, "Another day another dollar", "روز از نو، روزی از نو");
            insertIdiomToList(74, "I'm into you", "دیوونتم");
            insertIdiomToList(75, "Break a leg", "موفق باشی");
            insertIdiomToList(76, "I am who I am", "من همینم که هستم");
            insertIdiomToList(77, "He's spoiled", "خیلی لوسه");
            insertIdiomToList(78, "I'm not in the mood", "حوصله ندارم");
            insertIdiomToList(79, "Don't go too far", "عنشو در نیارین");
            insertIdiomToList(80, "You're so cheeky", "خیلی پر رویی");
            insertIdiomToList(81, "Bachelor pad", "خونه مجردی");
            insertIdiomToList(82, "Fancy meeting you here", "چه عجب از این طرفا");
            insertIdiomToList(83, "ta-da", "\u0633\u0648\u0631\u067e\u0631\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u06cc\u0632");
            insertIdiomToList(84, "Navid's scent is coming", "بوی نوید میاد");
            insertIdiomToList(85, "He got a hot shave", "شیش تیغ کرد");
            insertIdiomToList(86, "What a chick", "عجب دافی");
            insertIdiomToList(87, "I'm out of sorts", "رو به راه نیستم");
            insertIdiomToList(88, "In a pig's eye", "آره ارواح عمه ت");
            insertIdiomToList(89, "I made it up", "الکی گفتم");
            insertIdiomToList(90, "You're a looker", "خیلی جیگری");
            insertIdiomToList(91, "He's my ace boom boom", "رفیق فابریکمه");
            insertIdiomToList(92, "Minger", "ایکبیری");
            insertIdiomToList(93, "That's all we need", "همینو کم داشتیم");
            insertIdiomToList(94, "You're a pain in my ass", "خیلی رو مخی");
            insertIdiomToList(95, "You screwed up", "تر زدید");
            insertIdiomToList(96, "Pumpkin", "قند عسلم");
            insertIdiomToList(97, "What's it to us", "به ما چه اصلا");
            insertIdiomToList(98, "You are a prick", "خیلی دیوثی");
            insertIdiomToList(99, "it's so shitty", "خیلی تخمیه");
            insertIdiomToList(100, "Can't get any better", "از این بهتر نمیشه");
            insertIdiomToList(101, "I have a crush in Iman", "تو کف ایمانم");
            insertIdiomToList(102, "It's so badass", "خیلی خفته");
            insertIdiomToList(103, "He's ill looking", "بد تیپه");
            insertIdiomToList(104, "We're screwed", "جر خوردیم");
            insertIdiomToList(105, "Goody", "آخ جون");
            insertIdiomToList(106, "He was a legend", "اسطوره بود");
            insertIdiomToList(107, "He's a blue blood", "آقا زاده هست");
            insertIdiomToList(108, "They're memories for us", "اینا واسه ما خاطره هست");
            insertIdiomToList(109, "Well, Well, Well", "چشمم روشن");
            insertIdiomToList(110, "You're such a Cold fish", "خیلی یبسی");
            insertIdiomToList(111, "I feel you", "درکت میکنم");
            insertIdiomToList(112, "I adore you", "خیلی میخوامت");
            insertIdiomToList(113, "She ripped me off", "تیغم زد");
            insertIdiomToList(114, "Stop prying", "فضولی موقوف");
            insertIdiomToList(115, "She's a keeper", "زن زندگیه");
            insertIdiomToList(116, "Bachelor pad", "خونه مجردی");
            insertIdiomToList(117, "You're gorgeous", "خیلی خوشگلی");
            insertIdiomToList(118, "My bad", "(تقصیر من بود) شرمنده");
            insertIdiomToList(119, "Are you messing with us", "گرفتی ما رو");
            insertIdiomToList(120, "I cherish you", "عزیزمی");
            insertIdiomToList(121, "Don't rush me", "هولم نکن");
            insertIdiomToList(122, "Don't play hard to get", "خودتو چس نکن");
            insertIdiomToList(123, "I got belly fat", "شکم آوردم");
            insertIdiomToList(124, "Double whammy", "قوز بالا قوز");
            insertIdiomToList(125, "Damn you", "خاک تو سرت");
            insertIdiomToList(126, "I'll make you pay", "حسابتو میرسم");
            insertIdiomToList(127, "I feel blue", "پکرم");
            insertIdiomToList(128, "Don't worry, my lips are sealed", "نگران نباش، دهنم قرصه");
            insertIdiomToList(129, "Knock on wood", "بزنم به تخته");
            insertIdiomToList(130, "Capish", "افتاد");
            insertIdiomToList(131, "We have a lot in common", "ما با هم تفاهم داریم");
            insertIdiomToList(132, "For shame", "شرم آوره");
            insertIdiomToList(133, "Goochy Goochy Goo", "گوگوری مگوری");
            insertIdiomToList(134, "Will you marry me", "باهام ازدواج میکنی");
            insertIdiomToList(135, "I'd die for you", "الهی بمیرم برات");
            insertIdiomToList(136, "It's yummy", "به به، خوشمزه هست");
            insertIdiomToList(137, "Screw you", "باسن لقت");
            insertIdiomToList(138, "I got carried away", "جوگیر شدم");
            insertIdiomToList(139, "You're two peas in a pod", "مو نمیزنید");
            insertIdiomToList(140, "Never mind", "بیخیال");
            insertIdiomToList(141, "Wakey wakey rise and shine", "پاشو پاشو صبح شده");
            insertIdiomToList(142, "God damn war", "لعنت به جنگ");
            insertIdiomToList(143, "I'm on my aunt flo", "تو عادت ماهانه ام");
            insertIdiomToList(144, "She's miles away", "حواسش پرته");
            insertIdiomToList(145, "You kicked their butts", "دهنشونو سرویس کردین");
            insertIdiomToList(146, "I don't give a shit", "به کتف چپمم نیست");
            insertIdiomToList(147, "I'm into you", "دیوونتم");
            insertIdiomToList(148, "It is what it is", "کاریش نمیشه کرد");
            insertIdiomToList(149, "Just my luck", "بخشکه شانس");
            insertIdiomToList(150, "Nature is calling me", "جیش دارم");
            insertIdiomToList(151, "You're my sweetie pie", "جیگر منی");
            insertIdiomToList(152, "Don't ditch me", "منو نپیچون");
            insertIdiomToList(153, "Drop dead", "برو بمیر");
            insertIdiomToList(154, "Beat it", "بزن به چاک");
            insertIdiomToList(155, "They have a crush on Iman", "تو کف ایمانم");
            insertIdiomToList(156, "What a pity", "حیف");
            insertIdiomToList(157, "Don't be jealous", "حسود نباش");
            insertIdiomToList(158, "Dig in", "بزن تو رگ");
            insertIdiomToList(159, "She cut the cheese", "چسید");
            insertIdiomToList(160, "Speak of the devil", "چه حلال زاده");
            insertIdiomToList(161, "Consider it done", "رو چشم");
            insertIdiomToList(162, "In your face", "چشت درآد");
            insertIdiomToList(163, "Howdy", "سام علیک");
            insertIdiomToList(164, "Hell no", "معلومه که نه");
            insertIdiomToList(165, "Chop chop", "یالا");
            insertIdiomToList(166, "Suit yourself", "هر جور عشقته");
            insertIdiomToList(167, "I screwed up", "ریدم");
            insertIdiomToList(168, "She fooled me", "خرم کرد");
            // Written as Unicode escapes like the earlier entry; the compiler converts them to
            // characters before the string reaches insertIdiomToList.
            insertIdiomToList(169, "Whoopee", "\u0622\u062e \u062c\u0648\u0648\u0648\u0648\u0646");
            insertIdiomToList(170, "You're so naughty", "خیلی شیطونی");
            insertIdiomToList(171, "Deal", "حله");
            insertIdiomToList(172, "Stop fooling around", "مسخره بازی در نیار");
            insertIdiomToList(173, "It's not fair", "عادلانه نیست");
            insertIdiomToList(174, "That's awkward", "خیلی ضایست");
            insertIdiomToList(175, "I'm in", "پایه ام");
            insertIdiomToList(176, "Thank God", "خدا رو شکر");
            insertIdiomToList(177, "Chin up", "اخماتو وا کن");
            insertIdiomToList(178, "He left for real", "جدی جدی رفت");
            insertIdiomToList(179, "I'm easy", "برای من فرقی نداره");
            insertIdiomToList(180, "Shoo", "چخه");
            insertIdiomToList(181, "So what", "خب که چی");
            insertIdiomToList(182, "I'm cross with you", "باهات قهرم");
            insertIdiomToList(183, "Don't Worry", "نگران نباش");
            insertIdiomToList(184, "Can't you take a joke", "شوخی سرت نمیشه");
            insertIdiomToList(185, "Holy fucking shit", "پشمام");
            insertIdiomToList(186, "I don't mean to pry", "قصد فضولی ندارم");
            insertIdiomToList(187, "Way to go Congrats", "ایولا مبارک باشه");
            insertIdiomToList(188, "There's life in the old dog yet", "دود از کنده بلند میشه");
            insertIdiomToList(189, "My mind went blank", "مخم هنگ کرد");
            insertIdiomToList(190, "What a relief", "\u0622\u062e\u06cc\u06cc\u06cc\u0634 \u0631\u0627\u062d\u062a \u0634\u062f\u0645");
            insertIdiomToList(191, "God forbid", "خدا نکنه");
            insertIdiomToList(192, "I'm high", "نشئه ام");
            insertIdiomToList(193, "Are you shitting us", "اسکل کردید ما رو");
            insertIdiomToList(194, "He's a blue blood", "آقا زاده هست");
            insertIdiomToList(195, "It rings a bell", "به نظرم آشنا میاد");
            insertIdiomToList(196, "Way to go guys", "دمتون گرم بچه ها");
            insertIdiomToList(197, "I'm wetting my pants", "داره میریزه");
            insertIdiomToList(198, "What the hell", "چه وضعشه آخه");
            insertIdiomToList(199, "That was unlike you", "از تو بعید بود");
            insertIdiomToList(200, "Tehran cut the cheese", "تهران چسید");
            insertIdiomToList(201, "I'm not feeling 100%", "رو به راه نیستم");
            insertIdiomToList(202, "You are so tacky", "خیلی خزید");
            insertIdiomToList(203, "Anyone can have a bun in the oven", "دیگه اجاق هیچکی کور نمیشه");
            insertIdiomToList(204, "Act your age", "از سنت خجالت بکش");
            insertIdiomToList(205, "Phoar", "\u062c\u0648\u0648\u0648\u0646");
            insertIdiomToList(206, "You stink", "بو ان گرفتی");
            insertIdiomToList(207, "Put a sock in it", "ببر صداتو");
            insertIdiomToList(208, "The hell with it", "به درک");
            insertIdiomToList(209, "What a pity", "حیف");
            insertIdiomToList(210, "Enough is enough", "بسه دیگه");
            insertIdiomToList(211, "This is over the top", "دیگه شورش در اومد");
            insertIdiomToList(212, "I long to see you", "دلم برات پر میکشه");
            insertIdiomToList(213, "Holy shit", "پشمام");
            insertIdiomToList(214, "What a nerve", "چه پررو");
            insertIdiomToList(215, "I'm not in the mood", "حوصله ندارم");
            insertIdiomToList(216, "Don't fuck with her", "سر به سرش نذار");
            insertIdiomToList(217, "You're such a cold fish", "خیلی یبسی");
            insertIdiomToList(218, "He's the jealous type", "غیرتیه");
            insertIdiomToList(219, "As you widh", "هر جور راحتی");
            insertIdiomToList(220, "I'm bored out of my mind", "حوصلم پوکید");
            insertIdiomToList(221, "Winner Winner Chicken Dinner", "ما بردیم و ما بردیم، چلو کبابو ما خوردیم");
            insertIdiomToList(222, "Drop it for heaven's sake", "بیخیال شو جون مادرت");
            insertIdiomToList(223, "That's lit", "چه با حاله");
            insertIdiomToList(224, "I cherish you", "عزیزمی");
            insertIdiomToList(225, "I will kick your ass", "دهنتو سرویس میکنم");
            insertIdiomToList(226, "You just name it", "تو فقط لب تر کن");
            insertIdiomToList(227, "He's got belly fat", "شکم داره");
            insertIdiomToList(228, "You fell from grace", "از چشمم افتادی");
            insertIdiomToList(229, "He was a model", "یه الگو بود");
            insertIdiomToList(230, "Don't ditch me", "منو نپیچون");
            insertIdiomToList(231, "Tell me about it", "آخ گفتی");
            insertIdiomToList(232, "I'm fucked up", "به چخ رفتیم");
            insertIdiomToList(233, "He's lost it", "رد داده");
            insertIdiomToList(234, "The last thing we needed", "همینو کم داشتیم");
            insertIdiomToList(235, "I lost my face", "آبروم رفت");
            insertIdiomToList(236, "Good riddance", "شرت کم");
            insertIdiomToList(237, "It's not fair", "عادلانه نیست");
            insertIdiomToList(238, "Stop bugging me", "اینقد کنه نشو");
            insertIdiomToList(239, "Damn you", "لعنت به تو");
            insertIdiomToList(240, "Sleep tight", "خوب بخوابی");
            insertIdiomToList(241, "So be it", "هر چه بادا باد");
            insertIdiomToList(242, "Suck a dick", "چقدر عوضیه");
            insertIdiomToList(243, "That's not my fault", "تقصیر من نیست");
            insertIdiomToList(244, "Truth hurts", "حقیقت تلخه");
            insertIdiomToList(245, "What's it to you", "به تو چه");
            insertIdiomToList(246, "More power to you", "خدا قوت");
            insertIdiomToList(247, "I feel blue", "پکرم");
            insertIdiomToList(248, "Congrats on your new little one", "قدم نو رسیده مبارک");
            insertIdiomToList(249, "Don't dilly dally", "فس فس نکن");
            insertIdiomToList(250, "You are not a prize", "همچین آش دهن سوزی هم نیستی");
            insertIdiomToList(251, "I'm done", "دیگه حرفی ندارم");
            insertIdiomToList(252, "What a yakker", "چقدر زر میزنه");
            insertIdiomToList(253, "I'm nuts about you", "کشته مردتم");
            insertIdiomToList(254, "Get off my back", "دست از سرم بردار");
            insertIdiomToList(255, "You have my word", "بهت قول میدم");
            insertIdiomToList(256, "I'm drowsy", "خوابم میاد");
            insertIdiomToList(257, "Good show", "باریکلا");
            insertIdiomToList(258, "Here's to you", "به سلامتیت");
            insertIdiomToList(259, "Don't play hard to get", "ناز نکن");
            insertIdiomToList(260, "Howdy", "سام علیک");

            // The list continues after the blank line up to id 266; at this point mIdiomsList
            // holds one model per call above, in call order.
            insertIdiomToList(261, "That was a bummer", "ضد حال خوردیم");
            insertIdiomToList(262, "To hell with her", "گور باباش");
            insertIdiomToList(263, "Cut the crap", "چرت و پرت نگو");
            insertIdiomToList(264, "They nailed it again", "بازم ترکوندن");
            insertIdiomToList(265, "She is as proud as a peacock", "انگار از دماغ فیل افتاده");
            insertIdiomToList(266, "She's a gossip", "خاله زنکه");


            // Grouping the delete and all inserts in one transaction lets SQLite commit them
            // together. Without it, each statement would be committed on its own, which is far
            // slower for a few hundred rows.
            db.beginTransaction();
            // Every entry was built with packageID 0, so this clears the stored package-0 rows and
            // writes the whole list again.
            insertIdiomsPackage(mIdiomsList);
            // insertIdiomsPackage catches its own exceptions, so this line is reached even if it
            // stopped partway. Rows written before such a stop are therefore committed.
            db.setTransactionSuccessful();
            // Commits because the transaction was marked successful just above; without that mark,
            // endTransaction would roll back all the inserts.
            db.endTransaction();
            // Closing here ends the instance's use of the database; any later call on this object
            // that touches db will fail and be logged.
            db.close();
        } catch (Exception ex) {
            // Catches, among other things, the failure that occurs when the constructor left db
            // null. Nothing is rethrown, so the task always finishes normally.
            WriteLog.GetInstance().addToLog(TAG, "doInBackground", ex.getMessage(), ex);
        }
        // The task has no result; with Void as the result type, null is the only possible return
        // value.
        return null;

    }

    /**
     * Only builds an IdiomModel and appends it to mIdiomsList; nothing reaches the database until
     * insertIdiomsPackage runs. Every entry gets the same fixed packageID, image, video and
     * category values, and only the id and the two texts differ between calls.
     */
    public void insertIdiomToList(int id, String idiomEn, String idiomFa) {
        try {

            IdiomModel idiom = new IdiomModel();

            // Package 0 is the value insertIdiomsPackage reads from the first list element to
            // decide which stored rows to delete.
            idiom.setPackageID(0);
            idiom.setID(id);
            idiom.setIdiomsEn(idiomEn);
            idiom.setIdiomsFa(idiomFa);
            // The image value 1 and the video and category values 0 are copied unchanged into the
            // matching columns by insertIdiomsPackage.
            idiom.setImage(1);
            idiom.setVideo(0);
            idiom.setCategory(0);

            // Order of appending is the order in which rows are later inserted.
            mIdiomsList.add(idiom);
        } catch (Exception ex) {
            // A failure here drops only this one entry; the following calls in doInBackground
            // still run.
            WriteLog.GetInstance().addToLog(TAG, "insertIdiomToList", ex.getMessage(), ex);
        }
    }


    /**
     * Replaces a package's stored rows with the given list. It needs a non-null, non-empty list
     * whose first element is non-null and has a non-null ID; otherwise it does nothing, not even
     * the delete. Only the first element's packageID is used for the delete, so elements with
     * another packageID are inserted without their old rows being removed.
     */
    public void insertIdiomsPackage(List<IdiomModel> idiomsPackage) {
        try {
            // The outer condition rejects a null list or a list with no elements. The inner
            // condition checks only element 0, so a null element later in the list would throw
            // inside the loop, and that exception is caught and logged below.
            if (idiomsPackage != null && idiomsPackage.size() > 0)
                if (idiomsPackage.get(0) != null && idiomsPackage.get(0).getID() != null) {
                    // replace any rows already stored for this package
                    deleteIdiomsPackage(idiomsPackage.get(0).getPackageID());

                    // Indexes run from 0 to size minus 1. Each pass builds a fresh ContentValues,
                    // so no column value carries over from the previous row.
                    for (int i = 0; i < idiomsPackage.size(); i++) {
                        ContentValues values = new ContentValues();
                        // The map keys are the Idiom table's column names; the model values are
                        // copied into them as they are.
                        values.put("packageID", idiomsPackage.get(i).getPackageID());
                        values.put("ID", idiomsPackage.get(i).getID());
                        values.put("idiomsEn", idiomsPackage.get(i).getIdiomsEn());
                        values.put("idiomsFa", idiomsPackage.get(i).getIdiomsFa());
                        values.put("image", idiomsPackage.get(i).getImage());
                        values.put("video", idiomsPackage.get(i).getVideo());
                        values.put("category", idiomsPackage.get(i).getCategory());
                        // The viewNumber, favorite and remember counters are set to 0 for every
                        // row. Because the package's old rows were deleted first, any values those
                        // rows held for these columns are lost when the package is reseeded.
                        values.put("viewNumber", 0);
                        values.put("favorite", 0);
                        values.put("remember", 0);

                        // SQLiteDatabase.insert reports a failed row by returning -1 instead of
                        // throwing. The result is not checked, so a rejected row is skipped and
                        // the loop moves on to the next one.
                        db.insert("Idiom", null, values);
                    }
                }
        } catch (Exception ex) {

            // Exceptions such as a null list element are logged here and not rethrown. Rows
            // already inserted in this call stay in the caller's transaction.
            WriteLog.GetInstance().addToLog(TAG, "insertIdiomsPackage", ex.getMessage(), ex);

        }
    }

}
