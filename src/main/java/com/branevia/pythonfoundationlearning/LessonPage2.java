package com.branevia.pythonfoundationlearning;

/**
 * A two-page lesson: the links in "pagelink" and "two", paged through as LessonPage1 does.
 */
public class LessonPage2 extends LessonPage1 {
    @Override
    int pageCount() {
        return 2;
    }
}
