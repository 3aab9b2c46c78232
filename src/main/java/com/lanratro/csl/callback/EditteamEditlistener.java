package com.lanratro.csl.callback;

/**
 * Hands the fields edited in Editteam_Editdialog back to the screen that opened it, all as
 * Strings: the roster entry's name, id, jersey, phone, e-mail, roster number, team number, pid,
 * last name and date of birth ("" when the entry has none).
 */
public interface EditteamEditlistener {
    void result(String name, String id, String jersey, String phoneNum, String email, String number,
                String teamNumber, String pid, String lastName, String dob);
}
