/*
 * Checks that tapping an interview question shows and hides its own answer and records the
 * question once under the user's interview progress.
 */
package com.branevia.pythonfoundationlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

public class InterviewTest extends Phone {

    @Test
    public void tappingAQuestionTogglesItsAnswerAndRecordsIt() throws Exception {
        signIn("candidate");
        MainActivity home = start(MainActivity.class);
        withText(home, "Interview").performClick();
        Interview interview = next(Interview.class);
        View question = withText(interview, "Question 7");
        View answer = interview.findViewById(R.id.expandableLayout7);
        assertFalse(answer.isShown());

        question.performClick();
        assertTrue(answer.isShown());
        // Only question 7's answer opens, and only its entry is written.
        assertFalse(interview.findViewById(R.id.expandableLayout8).isShown());
        assertEquals(1L, get("users/candidate/userprogress/interview/7"));
        assertNull(get("users/candidate/userprogress/interview/8"));

        question.performClick();
        assertFalse(answer.isShown());
        // Collapsing again keeps the recorded 1.
        assertEquals(1L, get("users/candidate/userprogress/interview/7"));
    }
}
