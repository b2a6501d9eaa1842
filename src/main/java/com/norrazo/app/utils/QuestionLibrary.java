/*
 * Serves quiz text by question index: question and choice rows come from the static arrays in
 * Quizs, and the correct answers come from the table held here. Each getter indexes its array
 * directly, so one index selects a question, its four choices and its answer. An index outside any
 * array throws ArrayIndexOutOfBoundsException.
 */
package com.norrazo.app.utils;

public class QuestionLibrary
{
    /**
     * Holds the Quizs array reference, not a copy, so changes to those arrays show through here.
     */
    private String mQuestions [] = Quizs.mQuestions;

    private String mChoices [][] = Quizs.mChoices;


    /**
     * Thirty entries, valid for indexes 0 to 29. Entry i is what getCorrectAnswer(i) returns
     * beside getQuestion(i), so a question added in Quizs needs its answer at the same position
     * here.
     */
    private String mCorrectAnswers [] = {
            "\u0987\u0982\u09b2\u09cd\u09af\u09be\u09a8\u09cd\u09a1\u09c7",
            "ICC",
            "\u09e7\u09ef\u09e6\u09ef",
            "\u09e7\u09e6\u09ec\u099f\u09bf",
            "\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6",
            "\u09e7\u09ee\u09ed\u09ed",
            "\u09ae\u09c1\u09b0\u09be\u09b2\u09bf\u09a7\u09b0\u09a8",
            "\u09b6\u099a\u09c0\u09a8 \u099f\u09c7\u09a8\u09cd\u09a1\u09c1\u09b2\u0995\u09be\u09b0",
            "\u09b8\u09cb\u09b9\u09be\u0997 \u0997\u09be\u099c\u09c0",
            "\u09e7\u09ef\u09ed\u09e7",
            "\u09e7\u09ef\u09ed\u09eb",
            "\u0987\u0982\u09b2\u09cd\u09af\u09be\u09a8\u09cd\u09a1\u09c7",
            "\u09ae\u09bf\u099a\u09c7\u09b2 \u09b8\u09cd\u099f\u09be\u09b0\u09cd\u0995",
            "\u09e8\u09e6\u09e6\u09ed",
            "\u09ad\u09be\u09b0\u09a4\u09c7",
            "\u09e7\u09ef\u09ef\u09ed",
            "\u09e8\u09e6\u09e6\u09e6",
            "\u09ad\u09be\u09b0\u09a4",
            "\u09a8\u09be\u0988\u09ae\u09c1\u09b0 \u09b0\u09b9\u09ae\u09be\u09a8 \u09a6\u09c1\u09b0\u09cd\u099c\u09af\u09bc",
            "\u0986\u09b6\u09b0\u09be\u09ab\u09c1\u09b2",
            "\u0995\u09cd\u09b0\u09bf\u0995\u09c7\u099f\u09c7\u09b0 \u09e8\u09af\u09bc \u09ac\u09bf\u09b6\u09cd\u09ac\u0995\u09be\u09aa",
            "\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6\u09c7",
            "\u0987\u0982\u09b2\u09cd\u09af\u09be\u09a8\u09cd\u09a1\u09c7",
            "\u09e7\u09ef\u09e6\u09ef \u09b8\u09be\u09b2\u09c7",
            "\u0987\u09ae\u09cd\u09aa\u09c7\u09b0\u09bf\u09af\u09bc\u09be\u09b2 \u0995\u09cd\u09b0\u09bf\u0995\u09c7\u099f \u0995\u09a8\u09ab\u09be\u09b0\u09c7\u09a8\u09cd\u09b8",
            "\u09e7\u09ef\u09ec\u09ea \u09b8\u09be\u09b2\u09c7",
            "\u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09cd\u09af\u09be\u09b6\u09a8\u09be\u09b2 \u0995\u09cd\u09b0\u09bf\u0995\u09c7\u099f \u0995\u0989\u09a8\u09cd\u09b8\u09bf\u09b2",
            "\u09e7\u09ef\u09ee\u09ef \u09b8\u09be\u09b2\u09c7",
            "\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6",
            "\u09e8\u09e7\u09ed"
            
            };

    public String getQuestion(int index)
    {
        return mQuestions[index];
    }

    public String getChoice1(int index)
    {
        // Choice columns are 0-based: getChoice1 reads column 0 and getChoice4 column 3, so each
        // row needs at least four entries.
        return mChoices[index][0];
    }

    public String getChoice2(int index)
    {
        return mChoices[index][1];
    }

    public String getChoice3(int index)
    {
        return mChoices[index][2];
    }

    public String getChoice4(int index)
    {
        return mChoices[index][3];
    }

    public String getCorrectAnswer(int index)
    {
        // Returns the stored text only; an index of 30 or more throws even if Quizs holds more
        // questions.
        return mCorrectAnswers[index];
    }
}
