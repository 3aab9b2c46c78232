/*
 * Callback delivering a PoolList on success or an error message on failure.
 */
package com.lanratro.csl.callback;

import com.lanratro.csl.model.PoolList.PoolList;

public interface GetPoolDetailsListener {

    void onRecievedPoolDetails(PoolList schedules);

    void onApiFailed(String message);
}
