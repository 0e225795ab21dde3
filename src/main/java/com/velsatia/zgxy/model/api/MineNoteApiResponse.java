/*
 * Carries an int noteId alongside a list of MineNoteEntity items; the two are set separately and
 * nothing ties the id to any entry in the list.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.mine.MineNoteEntity;

import java.util.List;

public class MineNoteApiResponse extends ApiResponse {

    private int noteId;

    private List<MineNoteEntity> noteList;

    public int getNoteId() {
        return noteId;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    public List<MineNoteEntity> getNoteList() {
        return noteList;
    }

    public void setNoteList(List<MineNoteEntity> noteList) {
        this.noteList = noteList;
    }
}
