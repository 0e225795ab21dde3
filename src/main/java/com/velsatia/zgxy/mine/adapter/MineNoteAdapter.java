/*
 * Shows the user's notes in a list by overriding BaseListAdapter's getLayout, getViewHolder and
 * initializeViews hooks. Each row shows the title, content, formatted date and praise count, and
 * adds a course label for course notes. zanSuccess is the praise callback: it flips the entry's
 * praised flag, adjusts its count and redraws the TextView it is given.
 */
package com.velsatia.zgxy.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.OnPraiseClickListener;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.model.app.mine.MineNoteEntity;
import com.velsatia.zgxy.utils.ViewUtils;
import com.velsatia.zgxy.utils.util.DateUtil;

import java.util.List;

public class MineNoteAdapter extends BaseListAdapter<MineNoteEntity> implements OnPraiseClickListener {

    public MineNoteAdapter(Context context, List<MineNoteEntity> mList) {
        super(context, mList);
    }

    @Override
    protected BaseListAdapter.ViewHolder getViewHolder(View convertView) {
        // Returns this file's own ViewHolder, which initializeViews casts back from the base type.
        return new ViewHolder(convertView);
    }

    @Override
    protected void initializeViews(MineNoteEntity entity, BaseListAdapter.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Only the exact string COURSE shows the label; any other type, null included, sets it to
        // GONE. Hiding it in the else branch also stops a recycled row from keeping the label of
        // an earlier entry.
        if ("COURSE".equals(entity.getNoteType())) {
            viewHolder.tvNoteType.setVisibility(View.VISIBLE);
            viewHolder.tvNoteType.setText(context.getResources().getString(R.string.mine_note_course));
        } else {
            viewHolder.tvNoteType.setVisibility(View.GONE);
        }
        viewHolder.tvNoteContent.setText(entity.getContent());
        viewHolder.tvNoteTitle.setText(entity.getTitle());
        // The creation date string is handed to DateUtil together with a date-and-time pattern and
        // a date-only pattern.
        String date = DateUtil.getStringByFormat(entity.getCreateDate(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
        viewHolder.tvNoteDate.setText(date);
        String total = Integer.toString(entity.getZanTotal());
        viewHolder.tvNotePraise.setText(total);
    }

    @Override
    protected int getLayout() {
        return R.layout.mine_adp_note_list;
    }

    /**
     * Receives the row's praise TextView, the new zan id and the row position; the position
     * indexes mList directly, so it must be in range.
     */
    @Override
    public void zanSuccess(TextView textView, int zanId, int position) {
        MineNoteEntity entity = mList.get(position);
        int total = entity.getZanTotal();
        // Acts as a toggle. An alreadyZan of 1 means praised, so a praised entry with a total of 5
        // becomes unpraised with 4. Any other flag value becomes 1, so a total of 5 becomes 6.
        if (entity.getAlreadyZan() == 1) {
            entity.setAlreadyZan(0);
            total = total - 1;
            entity.setZanTotal(total);
        } else {
            entity.setAlreadyZan(1);
            entity.setZanTotal(total + 1);
        }
        // The id from the callback is stored whichever way the toggle went.
        entity.setZanId(zanId);

        // 更新列表中的list的state
        textView.setText(String.valueOf(entity.getZanTotal()));
        // Only the passed TextView is redrawn and the adapter is not notified; because the entity
        // was changed first, the next bind of this row shows the same count.
        ViewUtils.updateLeftPraiseUI(textView, entity.getAlreadyZan() == 1);
    }


    /**
     * Finds the five row TextViews by id once per inflated row; the enclosing adapter can read the
     * private fields because the class is nested inside it.
     */
    protected static class ViewHolder extends BaseListAdapter.ViewHolder {
        private TextView tvNoteType;
        private TextView tvNoteTitle;
        private TextView tvNoteContent;
        private TextView tvNoteDate;
        private TextView tvNotePraise;

        public ViewHolder(View view) {
            this.tvNoteType = (TextView) view.findViewById(R.id.tv_note_type);
            this.tvNoteTitle = (TextView) view.findViewById(R.id.tv_note_title);
            this.tvNoteContent = (TextView) view.findViewById(R.id.tv_note_content);
            this.tvNoteDate = (TextView) view.findViewById(R.id.tv_note_date);
            this.tvNotePraise = (TextView) view.findViewById(R.id.tv_note_praise);
        }
    }
}
