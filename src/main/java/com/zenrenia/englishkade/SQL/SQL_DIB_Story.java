/*
 * Fills a local SQLite table named Story with a fixed set of short English stories, one row per
 * title and text pair. The constructor opens a writable database through DatabaseHelper, using the
 * context held in StaticParameters, and keeps it in the db field. Then doInBackground runs on an
 * AsyncTask worker thread: it opens one transaction, calls insertStory once per story in source
 * order, marks the transaction successful, ends it and closes the database. insertStory writes
 * through the same db field, so it only works between the constructor's open and the close at the
 * end of doInBackground. Failures at every stage go to WriteLog instead of being thrown.
 */
package com.zenrenia.englishkade.SQL;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.PublicClass.WriteLog;

/**
 * Background task with no input, no progress values and no result, so callers only start it and do
 * not wait on any return value. The usual order is to construct it, which opens the database on
 * the constructing thread, then call execute(), which runs doInBackground on a worker thread. An
 * AsyncTask instance can be executed only once, and doInBackground closes the connection it was
 * built with. To seed again, a caller therefore needs a new instance, which opens a new
 * connection.
 */
public class SQL_DIB_Story extends AsyncTask<Void,Void,Void> {
    /**
     * Tag passed as the first argument to every WriteLog call here, so log entries from the
     * constructor, doInBackground and insertStory can all be traced back to this class.
     */
    private static final String TAG = "SQL_DIB_Story";
    /**
     * Connection shared by doInBackground and insertStory. It stays null if opening fails in the
     * constructor. It is closed at the end of a successful doInBackground, and after that
     * insertStory cannot use it.
     */
    private SQLiteDatabase db = null;

    /**
     * Opens the database when the object is created, not when the task runs, so any create or
     * upgrade work that getWritableDatabase triggers happens on the thread that calls new.
     * StaticParameters.mContext must already hold a usable context at that point.
     */
    public SQL_DIB_Story() {
        try {
            // A new DatabaseHelper is built for each task instance. The helper object itself is
            // not kept, only the database it returns is stored in db.
            DatabaseHelper dbHelper = new DatabaseHelper(StaticParameters.mContext);
            // If opening throws, the assignment never happens and db keeps its initial null. The
            // catch below logs the failure and the object is still constructed normally.
            db = dbHelper.getWritableDatabase();
        } catch (Exception ex) {
            // The exception is swallowed after logging, so the caller cannot tell that opening
            // failed. The only trace is the log entry, plus the null db that doInBackground later
            // runs into.
            WriteLog.GetInstance().addToLog(TAG, "SQL_DIB_Story", ex.getMessage(), ex);
        }
    }

    /**
     * Inserts every story inside one transaction, then closes the connection. If db is null
     * because the constructor failed, the first call below throws NullPointerException. That is
     * caught at the bottom, so no story is inserted and the method still returns null. The inserts
     * are grouped in one transaction so they are written together in a single commit, rather than
     * each insert committing on its own.
     */
    @Override
    public Void doInBackground(Void... params) {
        try {
            // Starts the transaction that all the insertStory calls below join. Nothing is written
            // for good until setTransactionSuccessful and endTransaction run after the last
            // insert.
            db.beginTransaction();

            // The whole story is one literal with no line breaks, so it is stored as a single
            // paragraph. Its curly quotes and ellipsis are ordinary Unicode characters in the Java
            // string and go into the story column unchanged.
            insertStory("Cowboy",
                    "A cowboy rode into town and stopped at a saloon for a drink. Unfortunately, the locals always had a habit of picking on strangers. When he finished his drink, he found his horse had been stolenHe went back into the bar, handily flipped his gun into the air, caught it above his head without even looking and fired a shot into the ceiling. “Which one of you sidewinders stole my horse?!?!? ” he yelled with surprising forcefulness. No one answered. “Alright, I’m gonna have another beer, and if my horse ain’t back outside by the time I finish, I’m gonna do what I done in Texas! And I don’t like to have to do what I done in Texas! “. Some of the locals shifted restlessly. The man, true to his word, had another beer, walked outside, and his horse had been returned to the post. He saddled up and started to ride out of town. The bartender wandered out of the bar and asked, “Say partner, before you go… what happened in Texas?” The cowboy turned back and said, “I had to walk home.");

            // The pieces are all string literals joined with +, so Java folds them into one
            // constant at compile time and insertStory receives one string. Each sentence ends
            // with a blank line ("\n\n"), and a few breaks fall inside a sentence. insertStory
            // stores the text exactly as built, with no trimming or reflowing.
            insertStory("The lump of gold",
                    "Paul was a very rich man, but he never spent any of his money.\n\n" +
                            "He was scared that someone would steal it.\n\n" +
                            "He pretended to be poor and wore dirty old clothes.\n\n" +
                            "People laughed at him, but he didn’t care.\n\n" +
                            "He only cared about his money.\n\n" +
                            "One day, he bought a big lump of gold.\n\n" +
                            "He hid it in a hole by a tree.\n\n" +
                            "Every night, he went to the hole to look at his treasure.\n\n" +
                            "He sat and he looked.\n\n" +
                            "‘No one will ever find my gold!’ he said.\n\n" +
                            "But one night, a thief saw Paul looking at his gold.\n\n" +
                            "And when Paul went home, the thief picked up the lump of gold, slipped it into his bag and ran \n\n" +
                            "away!\n\n" +
                            "The next day, Paul went to look at his gold, but it wasn’t there.\n\n" +
                            "It had disappeared!\n\n" +
                            "Paul cried and cried!\n\n" +
                            "He cried so loud that a wise old man heard him.\n\n" +
                            "He came to help.\n\n" +
                            "Paul told him the sad tale of the stolen lump of gold.\n\n" +
                            "‘Don’t worry,’ he said.\n\n" +
                            "‘Get a big stone and put it in the hole by the tree.’\n\n" +
                            "‘What?’ said Paul.\n\n" +
                            "‘Why?’\n\n" +
                            "‘What did you do with your lump of gold?’\n\n" +
                            "‘I sat and looked at it every day,’ said Paul.\n\n" +
                            "‘Exactly,’ said the wise old man.\n\n" +
                            "‘You can do exactly the same with a stone.’\n\n" +
                            "Paul listened, thought for a moment and then said, ‘Yes, you’re right. I’ve been very silly. I \n\n" +
                            "don’t need a lump of gold to be happy!’");

            // Stored as written, including the capitalisation inside the title and the breaks that
            // split sentences across blank lines. insertStory does not change the case or spacing
            // of either argument.
            insertStory("Mr. robinson never Went to a dentist",
                    "Mr. robinson never Went to a dentist, because he Was afraid.\n\n" +
                            "but then his teeth began hurting a lot, and he went to a dentist.\n\n" +
                            "The dentist did a lot of work in his mouth for a long time.\n\n" +
                            "On the last day Mir Robinson Said to him: “How much is all this Work going to cost?”\n\n" +
                            "The dentist said,: “Twenty-five pounds,”\n\n" +
                            "but he did not ask him for the money.\n\n" +
                            "After a month Mir Robinson phoned the dentist and said: “You haven’t asked me for any money for \n\n" +
                            "your Work last month.”\n\n" +
                            "“Oh,” the dentist answered, “I never ask a gentleman for money.”\n\n" +
                            "“Then how do you live?”Mr Robinson asked.\n\n" +
                            "“Most gentlemen pay me quickly,” the dentist said, “but Some don’t.\n\n" +
                            "I wait for my money for two months, and then I say, “That man isn’t a gentleman,” and then I ask \n\n" +
                            "him for my money”");


            insertStory("Harry's Feet",
                    "One of Harry’s feet was bigger than the other. “I can never find boots and shoes for my feet,” \n\n" +
                            "he said to his friend Dick.\n\n" +
                            "“Why don’t you go to a shoemaker?” Dick said. “A good one can make you the right shoes.”\n\n" +
                            "“I’ve never been to a shoemaker,” Harry said. “Aren’t they very expensive?”\n\n" +
                            "“No,” Dick said, “some of them aren’t. There’s a good one in our village, and he’s quite cheap. \n\n" +
                            "Here’s his address.” He wrote something on a piece of paper and gave it to Harry.\n\n" +
                            "Harry went to the shoemaker in Dick’s village a few days later, and the shoemaker made him some shoes. \n\n" +
                            "Harry went to the shop again a week later and looked at the shoes. Then he said to the shoemaker \n\n" +
                            "angrily, “You’re a silly man! I said, “Make one shoe bigger than the other,” but you’ve made one \n\n" +
                            "smaller than the other!”");

            // Sixteen "\n\n" separators split this text into seventeen lines with a blank line
            // between each. The last literal has no trailing break, so the stored text ends right
            // after its final sentence.
            insertStory("Frogs",
                    "A group of frogs were traveling through the Woods.\n\n" +
                            "Two of them fell into a deep pit.\n\n" +
                            "When the other frogs saw how deep the pit Was, they told the two frogs that they Were as good as dead.\n\n" +
                            "The two frogs ignored the comments and tried to jump up out of the pit with all their migh.\n\n" +
                            "Finally, one of the frogs took heed to what the other frogs Were Saying and gave up.\n\n" +
                            "He fell down and died.\n\n" +
                            "The other frog continued to jump as hard as he could.\n\n" +
                            "Once again, the crowd of frogs yelled at him to stop the pain and just die.\n\n" +
                            "He jumped even harder and finally made it out.\n\n" +
                            "When he got out, the other frogs said: “Did you not hear us?”\n\n" +
                            "The frog explained to them that he was deaf.\n\n" +
                            "He thought they were encouraging him the entire time.\n\n" +
                            "This Story teaches two lessons.\n\n" +
                            "There is power of life and death in the tongue.\n\n" +
                            "encouraging word to someone Who is down can lift them up and help them make it through the day.\n\n" +
                            "A destructive Word to Someone who is down can be What it takes to kill them.\n\n" +
                            "So, be careful of What you say.");

            // Three paragraphs joined by two "\n\n" separators. The story is close in content to
            // "Count Wisely" inserted later, but because the titles differ and insertStory checks
            // nothing beyond null, both become rows.
            insertStory("Crows in the Kingdom",
                    "One day Emperor Akbar and Birbal were taking a walk in the palace gardens. It was a nice summer morning and there were plenty of crows happily playing around the pond. While watching the crows, a question came into Akbar’s head. He wondered how many crows were there in his kingdom.\n\n" +
                            "Since Birbal was accompanying him, he asked Birbal this question. After a moment’s thought, Birbal replied, “There are ninety-five thousand four hundred and sixty-three crows in the Kingdom”.\n\n" +
                            "Amazed by his quick response, Akbar tried to test him again, “What if there are more crows than you answered?” Without hesitating, Birbal replied, “If there are more crows than my answer, then some crows are visiting from other neighboring kingdoms”. “And what if there are less crows”, Akbar asked. “Then some crows from our kingdom have gone on holidays to other places”.");

            // Mixes separator styles. The first four paragraphs end with "\n\n" and the last three
            // boundaries with a single "\n", so the stored text has blank lines between some
            // paragraphs and plain line breaks between others. Nothing normalises them.
            insertStory("The Two Tower",
                    "A long time ago, in an Italian city, they built a beautiful tower which was admired by everyone passing through. A little further down the road, in a neighbouring city, they had built a tower of similar beauty. The two towers were equally well known.\n\n" +
                            "The people of the second city, envious and filled with pride, planned to destroy the neighbouring tower so it wouldn’t take attention away from their own. One dark night they came to the tower, with picks and shovels, and began to quietly undermine its foundations.\n\n" +
                            "The next morning, the tower was leaning slightly, but nobody seemed to notice. The same happened for the following few days, until a little girl who was passing by pointed up at the tower and said: “I think that the tower is going to fall down.” And everyone around looked closely, and could see that she was right.\n\n" +
                            "Nervousness spread through the city. They tried no end of solutions to try to straighten the tower, but the days passed, and nothing seemed to work. That was, until one day when the same little girl was walking by again, and she leant her arm on the side of the tower, to rest. She felt the tower trembling slightly, amid the sound of creaking and groaning. When she took her hand off it, the movement and the noises stopped. And when she put it back on again, the same happened.\n\n" +
                            "The girl spent a while doing this, until she was completely certain of what she had discovered: “The tower is ticklish!!”\n" +
                            "She ran to get some flowers and plants, and she planted them right next to the tower. Now if the tower leant over any further it would be tickled by the petals and leaves of those plants. Being a ticklish tower, it would then have to return back to where it had been. In this way, the girl managed to make sure that the tower didn’t collapse, but still kept it leaning a little.\n" +
                            "The fact that it was leaning made it even more famous, and this taught a fine lesson to the envious people of the neighbouring city. Being jealous types, they tried to copy the lean of the first tower, but they couldn’t do it, and the tower ended up collapsing, leaving the city not only without a tower, but also without a city hall.");

            // Several spacing variants are stored as they are: one piece ends with "\n\n " so the
            // next paragraph starts with a space, a standalone "\n" literal makes three newlines
            // in a row, and one piece ends with "\n\n\n". The compile-time join keeps every one of
            // these characters.
            insertStory("The Knight and the real World",
                    "There was once a heroic knight. He was one of the knights whose triumphant deeds are still recounted in the old stories, in all languages, everywhere. His bravery was great and his sword was feared, but he was tired of hunting for dragons, ogres and monsters in story after story. He decided to abandon that fairytale world, and come and test out his bravery and skill in the real world.\n\n" +
                            "However, when he arrived here, he found no terrible creatures, no evil wizards, not even a poor stepmother to wave his sword at.\n\n" +
                            "It was very strange. All he saw were worried people, with the same looks on their faces as he had seen on the faces of people he was rescuing from dragons or ogres.\n\n" +
                            "It didn’t seem like there was anyone to put them in such fear, or to make them live in a state of such anxiety. Everyone hurried here and there, not speaking to anyone, as though something terrible was about to happen.\n\n" +
                            "But, at the end of the day, nothing really bad had ever happened. And so it was, day after day. The knight thought that maybe this could turn out to be his most heroic adventure ever, and he decided to totally devote himself to finding the source of this mysterious worry in the real world. He searched, he inquired, he investigated, he sailed, he climbed… but he found nothing.\n\n" +
                            "Not willing to give up, he returned to the fairytale world to speak to The Wise Old Man.\n\n" +
                            "Tell me, wise one. What is the great invisible enemy that strikes fear into the hearts of people in the real world? I still haven’t found it, but I won’t rest until I have defeated whatever it is, and freed everyone. Just like I did here, for so many cities.”\n\n " +
                            "The Wise Old Man was quiet for a long while, then finally said: “You have neither the strength nor courage to win this battle. The enemy does not exist, yet it is powerful, and as numerous as the stars in the sky“\n\n" +
                            "“What?!” protested the Knight, “Is that even possible?”\n\n" +
                            "“In the real world, because they have no dragons or ogres, they invent their enemies, and they carry them inside. Each person there has an enemy made to measure, which lives inside their heart. For some it is called greed, for others envy, for others selfishness, pessimism or desperation. They have sown the seeds of negativity in their souls, and take the fruits with them wherever they go. It is no easy task to uproot all that.”\n\n" +
                            "\n" +
                            "“I will do it,” answered the knight, “I will set them free.”\n\n" +
                            "And so the knight returned to the real world, bringing all his weapons with him. Everyone he met, he would offer to free them from their negative inner life.\n\n" +
                            "However, no one paid him the slightest attention, all he found was indifference and looks of surprise.\n\n" +
                            "Finally, exhausted and confused, he threw down his weapons and went over to a rock at the side of the road, to rest. On his way there he tripped over his sword, and fell to the ground, knocking his head against a cockerel which had been crowing in the vicinity.\n\n\n" +
                            "A sad looking little man was passing by, and when he saw this he burst out laughing, so much so that he could hardly stay on his feet. The knight was angry, but on looking closely at the man, he could see in his eyes a joyful shine that he had never yet seen in the real world…\n\n" +
                            "And so it was, that the knight finally found the solution to the deep sickness of the people in the real world. They only needed a smile, a laugh, a little help to banish their negative feelings, and to finally enjoy life…\n\n" +
                            "From that day on, the knight, armed with a big smile, started recruiting an army of liberators: a large and growing group of people able to remind anyone of the joy that is life.\n\n" +
                            "And what do you know! The knight won the battle just as impressively as he always had.");

            // Single quotes inside the text need no escaping in a Java string, while the double
            // quotes at the end are escaped as \" so they become part of the stored text. One
            // literal holds a "\n\n" in the middle, which still yields a blank line at that point.
            insertStory("Captain & fisherman",
                    "The cautious captain of a small ship had to go along a coast with which he was unfamiliar , so he tried to find a qualified pilot to guide him. He went ashore in one of the small ports where his ship stopped, and a local fisherman pretended that he was one because he needed some money.\n\n" +
                            "The captain took him on board and let him tell him where to steer the ship.\n\n" +
                            "After half an hour the captain began to suspect that the fisherman did not really know what he was doing or where he was going so he said to him,' are you sure you are a qualified pilot?\n\n'Oh, yes' answered the fisherman .'I know every rock on this part of the coast.'\n\n" +
                            "Suddenly there was a terrible tearing sound from under the ship.\n\n" +
                            "At once the fisherman added,\" and that's one of them.\"");

            // Uses escaped double quotes (\") for the dialogue and single "\n" breaks between
            // paragraphs, so this story is stored with no blank lines. ContentValues treats the
            // value as an ordinary string, so the quotes need no SQL escaping; insert binds the
            // value rather than splicing it into SQL text.
            insertStory("The Old man And whisky",
                    "Harry did not stop his car at some traffic-lights when they were red, and he hit another car. Harry jumped out and went to it. There was an old man in the car. He was very frightened and said to Harry, \"what are you doing? You nearly killed me.!\"\n" +
                            "\"yes\" Harry answered, \"I'm very sorry.\" He took a bottle out of his car and said ,\"Drink some of this. then you'll feel better.\" He gave the man some whisky, and the man drank it ,but then he shouted again, \"you nearly killed me!\"\n" +
                            "Harry gave him the bottle again, and the old man drank a lot of the whisky. Then he smiled and said to Harry ,\"Thank you .I feel much better now .but why aren't you drinking?\"\n" +
                            "\"oh, well\" Harry answered ,\"I don’t want any whisky now. I'm going to sit here and wait for the police.\"");

            // Near-duplicate of the "Harry's Feet" row with single quotes and single "\n" breaks
            // instead of curly quotes and blank lines. Both rows are inserted, since insertStory
            // only checks for null. The tilde inside the text is stored as it appears.
            insertStory("I can never find shoes for my feet",
                    "One of Harry's feet was bigger than the other. 'I can never find boots and shoes for my feet,' he said to his friend Dick.\n" +
                            "'Why don't you go to a sho~maker?' Dick said. 'A good one can make you the right shoes.'\n" +
                            "'I've never been to a shoemaker,' Harry said. 'Aren't they very expensive?'\n" +
                            "'No,' Dick said, 'some of them aren't. There's a good one in our village, and he's quite cheap.\n" +
                            "Here's his address.'He wrote something on a piece of paper and gave it to Harry.\n" +
                            "Harry went to the shoemaker in Dick's village a few days later, and the shoemaker made him some shoes.\n" +
                            "Harry went to the shop again a week later and looked at the shoes. Then he said to the shoemaker angrily, 'You're a silly man! I said, \"Make one shoe bigger than the other,\" but you've made one smaller than the other!'");

            // Six lines joined by five single "\n" breaks, with escaped double quotes for the
            // speech. The text is stored exactly as concatenated.
            insertStory("Destiny",
                    "During a momentous battle, a Japanese general decided to attack even though his army was greatly outnumbered. He was confident they would win, but his men were filled with doubt.\n" +
                            "On the way to the battle, they stopped at a religious shrine. After praying with the men, the general took out a coin and said, \"I shall now toss this coin. If it is heads, we shall win. If it is tails we shall lose.\"\n" +
                            "\"Destiny will now reveal itself.\"\n" +
                            "He threw the coin into the air and all watched intently as it landed. It was heads. The soldiers were so overjoyed and filled with confidence that they vigorously attacked the enemy and were victorious.\n" +
                            "After the battle. a lieutenant remarked to the general, \"No one can change destiny.\"\n" +
                            "\"Quite right,\" the general replied as he showed the lieutenant the coin, which had heads on both sides.");

            // Six paragraphs joined by single "\n" breaks. Like every call in this block, a
            // failure here is caught inside insertStory, so the following stories are still
            // attempted.
            insertStory("The butterfly & the cocoon",
                    "A small crack appeared on a cocoon. A man sat for hours and watched carefully the struggle of the butterfly to get out of that small crack of cocoon.\n" +
                            "Then the butterfly stopped striving. It seemed that she was exhausted and couldn’t go on trying.\n" +
                            "The man decided to help the poor creature. He widened the crack by scissors. The butterfly came out of cocoon easily, but her body was tiny and her wings were wrinkled.\n" +
                            "The ma continued watching the butterfly. He expected to see her wings become expanded to protect her body. But it didn’t happen! As a matter of fact, the butterfly had to crawl on the ground for the rest of her life, for she could never fly.\n" +
                            "The kind man didn’t realize that God had arranged the limitation of cocoon and also the struggle for butterfly to get out of it, so that a certain fluid could be discharged from her body to enable her to fly afterward.\n" +
                            "Sometimes struggling is the only thing we need to do. If God had provided us with an easy to live without any difficulties then we become paralyzed, couldn’t become strong and could not fly.");

            // Dialogue uses escaped double quotes and single "\n" breaks. The title has no
            // punctuation and is stored exactly as given; the code does not check titles against
            // each other.
            insertStory("Do You Know Who I am",
                    "One day a student was taking a very difficult essay exam. At the end of the test, the prof asked all the students to put their pencils down and immediately hand in their tests. The young man kept writing furiously, although he was warned that if he did not stop immediately he would be disqualified. He ignored the warning, finished the test. Minutes later, and went to hand the test to his instructor. The instructor told him he would not take the test.\n" +
                            "The student asked, \"Do you know who I am?\"\n" +
                            "The prof said, \"No and I don't care.\"\n" +
                            "The student asked again, \"Are you sure you don't know who I am?\"\n" +
                            "The prof again said no. Therefore, the student walked over to the pile of tests, placed his in the middle, then threw the papers in the air \"Good\" the student said, and walked out. He passed.");

            // Eight paragraphs with single "\n" breaks, the longest text in this group.
            // ContentValues carries it as one string value, so no splitting or length handling is
            // needed here.
            insertStory("The purpose of life",
                    "A long time ago, there was an Emperor who told his horseman that if he could ride on his horse and cover as much land area as he likes, then the Emperor would give him the area of land he has covered.\n" +
                            "Sure enough, the horseman quickly jumped onto his horse and rode as fast as possible to cover as much land area as he could. He kept on riding and riding, whipping the horse to go as fast as possible. When he was hungry or tired, he did not stop because he wanted to cover as much area as possible.\n" +
                            "Came to a point when he had covered a substantial area and he was exhausted and was dying.\n" +
                            "Then he asked himself, \"Why did I push myself so hard to cover so much land area? Now I am dying and I only need a very small area to bury myself.\"\n" +
                            "The above story is similar with the journey of our Life. We push very hard everyday to make more money, to gain power and recognition. We neglect our health , time with our family and to appreciate the surrounding beauty and the hobbies we love.\n" +
                            "One day when we look back , we will realize that we don't really need that much, but then we cannot turn back time for what we have missed.\n" +
                            "Life is not about making money, acquiring power or recognition . Life is definitely not about work! Work is only necessary to keep us living so as to enjoy the beauty and pleasures of life.\n" +
                            "Life is a balance of Work and Play, Family and Personal time. You have to decide how you want to balance your Life. Define your priorities, realize what you are able to compromise but always let some of your decisions be based on your instincts. Happiness is the meaning and the purpose of Life, the whole aim of human existence. But happiness has a lot of meaning. Which king of definition would you choose? Which kind of happiness would satisfy your high-flyer soul?");

        // Still inside the same try block and the same transaction as the stories above, so these
        // rows are committed in the same single step. Two paragraphs joined by one "\n\n".
        insertStory("The Lion and the Mouse",
                "A lion was once sleeping in the jungle when a mouse started running up and down his body just for fun. This disturbed the lion’s sleep, and he woke up quite angry. He was about to eat the mouse when the mouse desperately requested the lion to set him free. “I promise you, I will be of great help to you someday if you save me.” The lion laughed at the mouse’s confidence and let him go.\n\n" +
                        "One day, a few hunters came into the forest and took the lion with them. They tied him up against a tree. The lion was struggling to get out and started to whimper. Soon, the mouse walked past and noticed the lion in trouble. Quickly, he ran and gnawed on the ropes to set the lion free. Both of them sped off into the jungle.");

        // Three paragraphs joined by "\n\n", close in content to "Crows in the Kingdom". It is
        // kept as a separate row with its own title.
        insertStory("Count Wisely",
                "One day, king Akbar asked a question in his court that left everyone in the courtroom puzzled. As they all tried to figure out the answer, Birbal walked in and asked what the matter was. They repeated the question to him.\n\n" +
                        "The question was, “How many crows are there in the city?”\n\n" +
                        "Birbal immediately smiled and went up to Akbar. He announced the answer; he said there were twenty-one thousand, five hundred and twenty-three crows in the city. When asked how he knew the answer, Birbal replied, “Ask your men to count the number of crows. If there are more, then the relatives of the crows must be visiting them from nearby cities. If there are fewer, then the crows from our city must be visiting their relatives who live outside the city.” Pleased with the answer, Akbar presented Birbal with a ruby and pearl chain.");

        // Two long paragraphs joined by one "\n\n". Calling insertStory with two non-null
        // arguments always builds a two-column ContentValues, so the insert never runs with an
        // empty row.
        insertStory("The Boy Who Cried Wolf",
                "In a village, lived a carefree boy with his father. The boy’s father told him that he was old enough to watch over the sheep while they graze in the fields. Every day, he had to take the sheep to the grassy fields and watch them as they graze. However, the boy was unhappy and didn’t want to take the sheep to the fields. He wanted to run and play, not watch the boring sheep graze in the field. So, he decided to have some fun. He cried, “Wolf! Wolf!” until the entire village came running with stones to chase away the wolf before it could eat any of the sheep. When the villagers saw that there was no wolf, they left muttering under their breath about how the boy had wasted their time. The next day, the boy cried once more, “Wolf! Wolf!” and, again, the villagers rushed there to chase the wolf away.\n\n" +
                        "The boy laughed at the fright he had caused. This time, the villagers left angrily. The third day, as the boy went up the small hill, he suddenly saw a wolf attacking his sheep. He cried as hard as he could, “Wolf! Wolf! Wolf!”, but not a single villager came to help him. The villagers thought that he was trying to fool them again and did not come to rescue him or his sheep. The little boy lost many sheep that day, all because of his foolishness.");

        // Two paragraphs joined by "\n\n". The dash and curly apostrophes are non-ASCII characters
        // stored as they appear in the literal.
        insertStory("The Fox and the Stork",
                "One day, a selfish fox invited a stork for dinner. Stork was very happy with the invitation – she reached the fox’s home on time and knocked at the door with her long beak. The fox took her to the dinner table and served some soup in shallow bowls for both of them. As the bowl was too shallow for the stork, she couldn’t have soup at all. But, the fox licked up his soup quickly.\n\n" +
                        "The stork was angry and upset, but she didn’t show her anger and behaved politely. To teach a lesson to the fox, she then invited him for dinner the next day. She too served soup, but this time the soup was served in two tall narrow vases. The stork devoured the soup from her vase, but the fox couldn’t drink any of it because of his narrow neck. The fox realised his mistake and went home famished.");

        // Two paragraphs joined by "\n\n". The parenthesised phrase and quotes are plain text
        // content with no special handling.
        insertStory("The Golden Touch",
                "Once there lived a greedy man in a small town. He was very rich, and he loved gold and all things fancy. But he loved his daughter more than anything. One day, he chanced upon a fairy. The fairy’s hair was caught in a few tree branches. He helped her out, but as his greediness took over, he realised that he had an opportunity to become richer by asking for a wish in return (by helping her out). The fairy granted him a wish. He said, “All that I touch should turn to gold.” And his wish was granted by the grateful fairy.\n\n" +
                        "The greedy man rushed home to tell his wife and daughter about his wish, all the while touching stones and pebbles and watching them convert into gold. Once he got home, his daughter rushed to greet him. As soon as he bent down to scoop her up in his arms, she turned into a gold statue. He was devastated and started crying and trying to bring his daughter back to life. He realised his folly and spent the rest of his days searching for the fairy to take away his wish.");

        // Two paragraphs joined by "\n\n", ending with a closing exclamation mark after the quote.
        // Rows are inserted in the order of these calls.
        insertStory("The Milkmaid and Her Pail",
                "Patty, a milkmaid milked her cow and had two full pails of fresh, creamy milk. She put both pails of milk on a stick and set off to the market to sell the milk. As she took steps towards the market, her thoughts took steps towards wealth. On her way, she kept thinking about the money she would make from selling the milk. Then she thought about what she would do with that money.\n\n" +
                        "She was talking to herself and said, “Once I get the money, I’ll buy a chicken. The chicken will lay eggs and I will get more chickens. They’ll all lay eggs, and I will sell them for more money. Then, I’ll buy the house on the hill and everyone will envy me.” She was very happy that soon she would be very rich. With these happy thoughts, she marched ahead. But suddenly, she tripped and fell. Both the pails of the milk fell and all her dreams were shattered. The milk spilt onto the ground, and all Patty could do was cry. “No more dream,” she cried foolishly!");

        // Two paragraphs joined by "\n\n". The dash inside the first paragraph is a Unicode
        // character stored unchanged.
        insertStory("When Adversity Knocks",
                "This is a story that explains how adversity is met differently by different people. There was a girl named Asha who lived with her mother and father in a village. One day, her father assigned her a simple task. He took three vessels filled with boiling water. He placed an egg in one vessel, a potato in the second vessel, and some tea leaves in the third vessel. He asked Asha to keep an eye on the vessels for about ten to fifteen minutes while the three ingredients in three separate vessels boiled. After the said time, he asked Asha to peel the potato and egg, and strain the tea leaves. Asha was left puzzled – she understood her father was trying to explain her something, but she didn’t know what it was.\n\n" +
                        "Her father explained, “All three items were put in the same circumstances. See how they’ve responded differently.” He said that the potato turned soft, the egg turned hard, and the tea leaves changed the colour and taste of the water. He further said, “We are all like one of these items. When adversity calls, we respond exactly the way they do. Now, are you a potato, an egg, or tea leaves?”");

        // Two paragraphs joined by "\n\n". No escape sequences besides the separator are used in
        // this text.
        insertStory("The Proud Rose",
                "Once upon a time, there was a beautiful rose plant in a garden. One rose flower on the plant was proud of its beauty. However, it was disappointed that it was growing next to an ugly cactus. Every day, the rose would insult the cactus about its looks, but the cactus stayed quiet. All the other plants in the garden tried to stop the rose from bullying the cactus, but the rose was too swayed by its own beauty to listen to anyone.\n\n" +
                        "One summer, a well in the garden dried up and there was no water for the plants. The rose slowly began to wilt. The rose saw a sparrow dip its beak into the cactus for some water. The rose then felt ashamed for having made fun of the cactus all this time. But because it was in need of water, it went to ask the cactus if it could have some water. The kind cactus agreed, and they both got through summer as friends.");

        // Two paragraphs joined by "\n\n", the second being mostly one long quotation in curly
        // quotes.
        insertStory("The Tale of the Pencil",
                "A boy named Raj was upset because he had done poorly in his English test. He was sitting in his room when his grandmother came and comforted him. His grandmother sat beside him and gave him a pencil. Raj looked at his grandma puzzled, and said he didn’t deserve a pencil after his performance in the test.\n\n" +
                        "His grandma explained, “You can learn many things from this pencil because it is just like you. It experiences a painful sharpening, just the way you have experienced the pain of not doing well on your test. However, it will help you be a better student. Just as all the good that comes from the pencil is from within itself, you will also find the strength to overcome this hurdle. And finally, just as this pencil will make its mark on any surface, you too shall leave your mark on anything you choose to.” Raj was immediately consoled and promised himself that he would do better.");

        // Two paragraphs joined by "\n\n". A failed insert of this row would be logged and skipped
        // while the transaction still goes on to the remaining calls.
        insertStory("The Crystal Ball",
                "Nasir, a small boy, found a crystal ball behind the banyan tree of his garden. The tree told him that it would grant him a wish. He was very happy and he thought hard, but unfortunately, he could not come up with anything he wanted. So, he kept the crystal ball in his bag and waited until he could decide on his wish.\n\n" +
                        "Days went by without him making a wish but his best friend saw him looking at the crystal ball. He stole it from Nasir and showed it to everyone in the village. They all asked for palaces and riches and lots of gold, but could not make more than one wish. In the end, everyone was angry because no one could have everything they wanted. They became very unhappy and decided to ask Nasir for help. Nasir wished that everything would go back to how it was once – before the villagers had tried to satisfy their greed. The palaces and gold vanished and the villagers once again became happy and content.");

        // Two paragraphs joined by "\n\n". The text is passed straight through insertStory into
        // the story column.
        insertStory("A Bundle of Sticks",
                "Once upon a time, three neighbours living in a village were having trouble with their crops. Each of the neighbours had one field, but the crops on their fields were infested with pests and were wilting. Every day, they would come up with different ideas to help their crops. The first one tried using a scarecrow in his field, the second used pesticides, and the third built a fence on his field, all to no avail.\n\n" +
                        "One day, the village head came by and called the three farmers. He gave them each a stick and asked them to break it. The farmers could break them easily. He then gave them a bundle of three sticks, and again, asked them to break it. This time, the farmers struggled to break the sticks. The village head said, “Together, you are stronger and work better than you do it alone.” The farmers understood what the village head was saying. They pooled in their resources and got rid of the pests from their fields.");

        // Two paragraphs joined by "\n\n". As with the other calls, the return value of the insert
        // is not checked, so the outcome of this row is not visible here.
        insertStory("The Ant and the Dove",
                "On a hot scorching day of summer, an ant was walking around in search of water. After walking around for some time, she saw a river and was delighted to see it. She climbed up on a small rock to drink the water, but she slipped and fell into the river. She was drowning but a dove who was sitting on a nearby tree helped her. Seeing the ant in trouble, the dove quickly dropped a leaf into the water. The ant moved towards the leaf and climbed up on it. The dove then carefully pulled the leaf out and placed it on the land. This way, the ant’s life was saved and she was forever indebted to the dove.\n\n" +
                        "The ant and the dove became the best of friends and days passed happily. However, one day, a hunter arrived at the forest. He saw the beautiful dove sitting on the tree and aimed his gun at the dove. The ant, who was saved the dove saw this and bit on the heel of the hunter. He shouted from the pain and dropped the gun. The dove was alarmed by the voice of the hunter and realised what could have happened with him. He flew away!");

        // A single literal with no line breaks, so the story is stored as one paragraph, like
        // "Cowboy" at the top of the block.
        insertStory("The Fox and the Grapes",
                "On a hot summer day, a fox wandered across the jungle in order to get some food. He was very hungry and desperately in search of food. He searched everywhere, but couldn’t find anything that he could eat. His stomach was rumbling and his search continued. Soon he reached a vineyard which was laden with juicy grapes. The fox looked around to check if he was safe from the hunters. No one was around, so he decided to steal some grapes. He jumped high and high, but he couldn’t reach the grapes. The grapes were too high but he refused to give up. The fox jumped high in the air to catch the grapes in his mouth, but he missed. He tried once more but missed again. He tried a few more times, but couldn’t reach. It was getting dark and the fox was getting angry. His legs hurt, so he gave up in the end. Walking away, he said, “I’m sure the grapes were sour anyway.”");

        // Four paragraphs joined by three "\n\n" separators. The short reply line is its own
        // paragraph because it sits between two separators.
        insertStory("The Ant and the Grasshopper",
                "Once upon a time, there were two best friends – an ant and a grasshopper. The grasshopper liked to relax the whole day and play his guitar. The ant, however, would work hard all day. He would collect food from all corners of the garden, while the grasshopper relaxed, played his guitar, or slept. The grasshopper would tell the ant to take a break every day, but the ant would refuse and continue his work. Soon, winter came; days and nights became cold and very few creatures went out.\n\n" +
                        "On a cold day of winter, a colony of ants was busy drying out some grains of corn. The half-dead grasshopper, cold and hungry, came up to the ant who was his friend and asked for a piece of corn. The ant replied, “We work day and night to collect and save up the corn so that we don’t die hungry on cold winter days. Why should we give it to you?” The ant further asked, “What were you doing last summer? You should have collected and stored some food. I told you as much before.”\n\n" +
                        "The grasshopper said, “I was far too busying singing and sleeping.”\n\n" +
                        "The ant replied, “You can sing all winter as far as I am concerned. You will not get anything from us.” The ant had enough food to last through the winter, without any worries at all, but the grasshopper didn’t and he realised his mistake.");

        // One literal with no breaks, stored as a single paragraph.
        insertStory("The Bear and Two Friends",
                "One day, two best friends were walking on a lonely and dangerous path through a jungle. As the sun began to set, they grew afraid but held on to each other. Suddenly, they saw a bear in their path. One of the boys ran to the nearest tree and climbed it in a jiffy. The other boy did not know how to climb the tree by himself, so he lay on the ground, pretending to be dead. The bear approached the boy on the ground and sniffed around his head. After appearing to whisper something in the boy’s ear, the bear went on its way. The boy on the tree climbed down and asked his friend what the bear had whispered in his ear. He replied, “Do not trust friends who do not care for you.”");

        // Two paragraphs joined by "\n\n". The exclamation marks and curly quotes are part of the
        // stored text.
        insertStory("Friends Forever",
                "Once upon a time, there lived a mouse and a frog, who were the best of friends. Every morning, the frog would hop out of the pond to visit the mouse, who lived inside the hole of the tree. He would spend time with the mouse and go back home. One day, the frog realised that he was making too much of an effort to visit the mouse while the mouse never came to meet him at the pond. This made him angry, and he decided to make things right by forcefully taking him to his house.\n\n" +
                        "When the mouse wasn’t looking, the frog tied a string to the mouse’s tail and tied the other end to his own leg, and hopped away. The mouse started getting dragged with him. Then, the frog jumped into the pond to swim. However, when he looked back, he saw that the mouse had started to drown and was struggling to breathe! The frog quickly untied the string from his tail and took him to the shore. Seeing the mouse with his eyes barely open made the frog very sad, and he immediately regretted pulling him into the pond.");

        // Two paragraphs joined by "\n\n", with nested dialogue in curly quotes, which need no
        // escaping in Java.
        insertStory("The Elephant and Her Friends",
                "Once upon a time, a lone elephant made her way into a strange forest. It was new to her, and she was looking to make friends. She approached a monkey and said, “Hello, monkey! Would you like to be my friend?” The monkey said, “You are too big to swing like me, so I can’t be your friend.” The elephant then went to a rabbit and asked the same question. The rabbit said, “You are too big to fit in my burrow, so I can’t be your friend.” The elephant also went to the frog in the pond and asked the same question. The frog replied, “You are too heavy to jump as high as me, so I can’t be your friend.”\n\n" +
                        "The elephant was really sad because she couldn’t make friends. Then, one day, she saw all the animals running deeper into the forest, and she asked a bear what the fuss was about. The bear said, “The lion is on the loose – they are running from him to save themselves.” The elephant went up to the lion and said, “Please don’t hurt these innocent people. Please leave them alone.” The lion scoffed and asked the elephant to move aside. Then, the elephant got angry and pushed the lion with all her might, injuring him. All the other animals came out slowly and started to rejoice about the lion’s defeat. They went to the elephant and said to her, “You are just the right size to be our friend!”");

        // Two paragraphs joined by "\n\n". The dashes are Unicode characters taken directly from
        // the literal.
        insertStory("The Woodcutter and the Golden Axe",
                "There was once a woodcutter, working hard in the forest, getting wood to sell for some food. As he was cutting a tree, his axe accidentally fell into the river. The river was deep and was flowing really fast – he lost his axe and could not find it again. He sat at the bank of the river and wept.\n\n" +
                        "While he wept, the God of the river arose and asked him what happened. The woodcutter told him the story. The God of the river offered to help him by looking for his axe. He disappeared into the river and retrieved a golden axe, but the woodcutter said it was not his. He disappeared again and came back with a silver axe, but the woodcutter said that was not his either. The God disappeared into the water again and came back with an iron axe – the woodcutter smiled and said it was his. The God was impressed with the woodcutter’s honesty and gifted him both the golden and silver axes.");

        // Two paragraphs joined by "\n\n". This is among the longest texts passed to insertStory;
        // nothing here caps its length.
        insertStory("The Needle Tree",
                "There lived two brothers near a forest. The elder one was very mean to the younger brother – he would finish all the food and wear all the new clothes of his younger brother. One day, the elder brother decided to go into the forest to get some firewood and sell it in the market. As he went around, chopping tree after tree, he stumbled upon a magical tree. The tree said, “Oh kind sir, please do not cut my branches. If you spare me, I will give you golden apples.” He agreed, but was left disappointed with the number of apples the tree gave him. As greed overcame him, he threatened the tree that he will cut the entire trunk if it didn’t give him more apples. The magical tree, instead, showered upon the elder brother, hundreds and hundreds of tiny needles. The elder brother lay on the ground, crying in pain, as the sun set.\n\n" +
                        "The younger brother was worried and so he went in search of his elder brother. He found him lying in pain near the tree, with hundreds of needles on his body. He rushed to his brother and removed each needle, lovingly and gently. After he finished, the elder brother apologised for treating him badly and promised to be better. The tree saw the change in the elder brother’s heart and gave them all the golden apples they would ever need.");

        // The last story. One literal with no breaks, so it is stored as a single paragraph.
        insertStory("The Greedy Lion",
                "On a hot day, a lion in the forest started feeling hungry. He was starting to hunt for his food when he found a hare roaming around alone. Instead of catching the hare, the lion let it go – “A small hare such as this can’t satisfy my hunger”, he said and scoffed. Then, a beautiful deer passed by and he decided to take his chances – he ran and ran behind the deer but since he was weak because of the hunger, he struggled to keep up with the deer’s speed. Tired and defeated, the lion went back to look for the hare to fill up his stomach for the time being, but it was gone. The lion was sad and remained hungry for a long time.");

            // Marks the work as successful. It is reached only if nothing above threw, which holds
            // even when a single insert failed, because insertStory catches its own exceptions and
            // SQLiteDatabase.insert reports ordinary SQL errors by returning -1 instead of
            // throwing. Any row that failed that way is left out while the others commit.
            db.setTransactionSuccessful();
            // Ending the transaction after it was marked successful commits all the rows at once.
            // Without the earlier setTransactionSuccessful, this call would roll every insert
            // back.
            db.endTransaction();
            // Closing here ties the connection's life to this one run. insertStory called later on
            // this instance would use a closed database and its error would only be logged.
            db.close();

        } catch (Exception ex) {
            // An exception from anywhere in the try ends the run with only a log entry. The most
            // direct case is a null db from a failed constructor, where beginTransaction throws
            // before any story is written.
            WriteLog.GetInstance().addToLog(TAG, "doInBackground", ex.getMessage(), ex);
        }
        // Returns null because the Void result type carries no value; success or failure is
        // visible only through the log and the table contents.
        return null;
    }

    /**
     * Adds one row to the Story table, setting its title and story columns. It uses the shared db
     * field, so it must run after the constructor opened it and before doInBackground closes it.
     * When called inside doInBackground, the row joins that method's open transaction; called on
     * its own, each insert would commit separately.
     */
    public void insertStory(String title, String story) {
        // A null in either argument skips the row silently, with no log entry. Empty strings pass
        // this check and are inserted as empty text. For example, insertStory("", "x") writes a
        // row with an empty title.
        if (title != null && story != null) {
            try {
                // A fresh ContentValues per call, so the values from one story never carry over
                // into the next insert.
                ContentValues values = new ContentValues();
                values.put("title", title);
                values.put("story", story);
                // The null second argument is the nullColumnHack; it only matters for an empty
                // ContentValues, which cannot happen here because both keys are always set. The
                // returned row id, or -1 on an SQL error, is discarded, so callers cannot tell
                // whether this row was written.
                db.insert("Story", null, values);
            } catch (Exception ex) {
                // Catches exceptions that insert itself lets escape, such as a null or closed db.
                // Logging here instead of rethrowing lets the caller's sequence of inserts carry
                // on to the next story.
                WriteLog.GetInstance().addToLog(TAG, "insertStory", ex.getMessage(), ex);
            }
        }
    }
}
