/*
 * Callback delivering a FlashMessage to the implementer when flash news arrives.
 */
package com.lanratro.csl.callback;

import com.lanratro.csl.model.FlashNews.FlashMessage;

public interface FlashNewsInterface {
    void getFlashNews(FlashMessage flashNews);
}
