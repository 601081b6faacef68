/*
 * Declares an activity type that adds no members to MyBaseActivity.
 */
package com.callero;

public class QuestionAndAnswers extends MyBaseActivity {

}
