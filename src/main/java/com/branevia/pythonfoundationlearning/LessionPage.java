package com.branevia.pythonfoundationlearning;

/**
 * A four-page lesson: the links in "pagelink", "two", "three" and "four", paged through as
 * LessonPage1 does.
 */
public class LessionPage extends LessonPage1 {
    /**
     * Pages 0 to 3, so "flag" reaches 3 and reads PAGE_LINKS[3], "four".
     */
    @Override
    int pageCount() {
        return 4;
    }
}
