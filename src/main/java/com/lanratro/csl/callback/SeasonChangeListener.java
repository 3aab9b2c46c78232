/*
 * Callback reporting a season change with two result strings, or a server error.
 */
package com.lanratro.csl.callback;

public interface SeasonChangeListener {
    void seasonChangeCompleted(String min_val, String message);

    void seasonChangeFailed(String serverError);

}
