/*
 * Empty marker interface that declares no methods for its implementers.
 */
package com.lanratro.csl.callback;

public interface EditTeamMyTeamInterface {
}
