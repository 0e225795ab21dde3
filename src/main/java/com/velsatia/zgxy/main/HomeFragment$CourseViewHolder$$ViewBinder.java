/*
 * Wires the views of the recommended-course card into a HomeFragment.CourseViewHolder and clears
 * them again. When the holder's constructor calls ButterKnife.bind(this, view), ButterKnife finds
 * this binder by the holder's class name and calls bind with the inflated card as the source. bind
 * looks up each of the 31 fields by resource id and casts it to the field's declared type, and
 * unbind nulls the same 31 fields. The list of fields must stay in step with CourseViewHolder's
 * @Bind annotations and with the ids in the card layout.
 */
package com.velsatia.zgxy.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class HomeFragment$CourseViewHolder$$ViewBinder<T extends HomeFragment.CourseViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If the source has no view with the id, findRequiredView throws
   * IllegalStateException. If the view has the wrong class, castView throws one as well, and both
   * messages quote the field. One missing id therefore stops the whole card from being built, and
   * the fields after the failing one stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This variable is reused for every lookup and only carries the found view from
    // findRequiredView to castView.
    View view;
    // The id of the root container starts with tv_, but the field is a LinearLayout, so the cast
    // succeeds only if the layout declares a LinearLayout under that id.
    view = finder.findRequiredView(source, R.id.tv_course_root, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.tv_course_root, "field 'linearLayout'");
    // This is slot 1 of six. It holds the clickable RelativeLayout, then the name, the image, the
    // praise count and the comment count. getCourseView fills slot n from the course at list index
    // n-1, so a list [a, b, c] makes slots 1 to 3 visible and leaves slots 4 to 6 as they were
    // inflated.
    view = finder.findRequiredView(source, R.id.rl_course1, "field 'rlCourse1'");
    target.rlCourse1 = finder.castView(view, R.id.rl_course1, "field 'rlCourse1'");
    view = finder.findRequiredView(source, R.id.tv_course_name1, "field 'tvCourseName1'");
    target.tvCourseName1 = finder.castView(view, R.id.tv_course_name1, "field 'tvCourseName1'");
    view = finder.findRequiredView(source, R.id.iv_course_img1, "field 'ivCourseImg1'");
    target.ivCourseImg1 = finder.castView(view, R.id.iv_course_img1, "field 'ivCourseImg1'");
    view = finder.findRequiredView(source, R.id.tv_praise_include1, "field 'tvPraiseInclude1'");
    target.tvPraiseInclude1 = finder.castView(view, R.id.tv_praise_include1, "field 'tvPraiseInclude1'");
    view = finder.findRequiredView(source, R.id.tv_comment_include1, "field 'tvCommentInclude1'");
    target.tvCommentInclude1 = finder.castView(view, R.id.tv_comment_include1, "field 'tvCommentInclude1'");
    // Slot 2 repeats the same five-view pattern with ids ending in 2. The numeric suffix of each
    // id must match its field's suffix, or a slot would mix one course's name with another
    // course's image.
    view = finder.findRequiredView(source, R.id.rl_course2, "field 'rlCourse2'");
    target.rlCourse2 = finder.castView(view, R.id.rl_course2, "field 'rlCourse2'");
    view = finder.findRequiredView(source, R.id.tv_course_name2, "field 'tvCourseName2'");
    target.tvCourseName2 = finder.castView(view, R.id.tv_course_name2, "field 'tvCourseName2'");
    view = finder.findRequiredView(source, R.id.iv_course_img2, "field 'ivCourseImg2'");
    target.ivCourseImg2 = finder.castView(view, R.id.iv_course_img2, "field 'ivCourseImg2'");
    view = finder.findRequiredView(source, R.id.tv_praise_include2, "field 'tvPraiseInclude2'");
    target.tvPraiseInclude2 = finder.castView(view, R.id.tv_praise_include2, "field 'tvPraiseInclude2'");
    view = finder.findRequiredView(source, R.id.tv_comment_include2, "field 'tvCommentInclude2'");
    target.tvCommentInclude2 = finder.castView(view, R.id.tv_comment_include2, "field 'tvCommentInclude2'");
    // In slot 3, the praise view receives getZanTotal() and the comment view receives
    // getCommentTotal(), both as number strings.
    view = finder.findRequiredView(source, R.id.rl_course3, "field 'rlCourse3'");
    target.rlCourse3 = finder.castView(view, R.id.rl_course3, "field 'rlCourse3'");
    view = finder.findRequiredView(source, R.id.tv_course_name3, "field 'tvCourseName3'");
    target.tvCourseName3 = finder.castView(view, R.id.tv_course_name3, "field 'tvCourseName3'");
    view = finder.findRequiredView(source, R.id.iv_course_img3, "field 'ivCourseImg3'");
    target.ivCourseImg3 = finder.castView(view, R.id.iv_course_img3, "field 'ivCourseImg3'");
    view = finder.findRequiredView(source, R.id.tv_praise_include3, "field 'tvPraiseInclude3'");
    target.tvPraiseInclude3 = finder.castView(view, R.id.tv_praise_include3, "field 'tvPraiseInclude3'");
    view = finder.findRequiredView(source, R.id.tv_comment_include3, "field 'tvCommentInclude3'");
    target.tvCommentInclude3 = finder.castView(view, R.id.tv_comment_include3, "field 'tvCommentInclude3'");
    // Slot 4 is bound in the same order as the other slots: name, image, praise, then comment.
    view = finder.findRequiredView(source, R.id.rl_course4, "field 'rlCourse4'");
    target.rlCourse4 = finder.castView(view, R.id.rl_course4, "field 'rlCourse4'");
    view = finder.findRequiredView(source, R.id.tv_course_name4, "field 'tvCourseName4'");
    target.tvCourseName4 = finder.castView(view, R.id.tv_course_name4, "field 'tvCourseName4'");
    view = finder.findRequiredView(source, R.id.iv_course_img4, "field 'ivCourseImg4'");
    target.ivCourseImg4 = finder.castView(view, R.id.iv_course_img4, "field 'ivCourseImg4'");
    view = finder.findRequiredView(source, R.id.tv_praise_include4, "field 'tvPraiseInclude4'");
    target.tvPraiseInclude4 = finder.castView(view, R.id.tv_praise_include4, "field 'tvPraiseInclude4'");
    view = finder.findRequiredView(source, R.id.tv_comment_include4, "field 'tvCommentInclude4'");
    target.tvCommentInclude4 = finder.castView(view, R.id.tv_comment_include4, "field 'tvCommentInclude4'");
    // Slot 5 becomes visible only when the list has a course at index 4.
    view = finder.findRequiredView(source, R.id.rl_course5, "field 'rlCourse5'");
    target.rlCourse5 = finder.castView(view, R.id.rl_course5, "field 'rlCourse5'");
    view = finder.findRequiredView(source, R.id.tv_course_name5, "field 'tvCourseName5'");
    target.tvCourseName5 = finder.castView(view, R.id.tv_course_name5, "field 'tvCourseName5'");
    view = finder.findRequiredView(source, R.id.iv_course_img5, "field 'ivCourseImg5'");
    target.ivCourseImg5 = finder.castView(view, R.id.iv_course_img5, "field 'ivCourseImg5'");
    view = finder.findRequiredView(source, R.id.tv_praise_include5, "field 'tvPraiseInclude5'");
    target.tvPraiseInclude5 = finder.castView(view, R.id.tv_praise_include5, "field 'tvPraiseInclude5'");
    view = finder.findRequiredView(source, R.id.tv_comment_include5, "field 'tvCommentInclude5'");
    target.tvCommentInclude5 = finder.castView(view, R.id.tv_comment_include5, "field 'tvCommentInclude5'");
    // Slot 6 is the last slot. getCourseView gives a seventh or later course no slot, so a list of
    // eight still fills exactly these six.
    view = finder.findRequiredView(source, R.id.rl_course6, "field 'rlCourse6'");
    target.rlCourse6 = finder.castView(view, R.id.rl_course6, "field 'rlCourse6'");
    view = finder.findRequiredView(source, R.id.tv_course_name6, "field 'tvCourseName6'");
    target.tvCourseName6 = finder.castView(view, R.id.tv_course_name6, "field 'tvCourseName6'");
    view = finder.findRequiredView(source, R.id.iv_course_img6, "field 'ivCourseImg6'");
    target.ivCourseImg6 = finder.castView(view, R.id.iv_course_img6, "field 'ivCourseImg6'");
    view = finder.findRequiredView(source, R.id.tv_praise_include6, "field 'tvPraiseInclude6'");
    target.tvPraiseInclude6 = finder.castView(view, R.id.tv_praise_include6, "field 'tvPraiseInclude6'");
    view = finder.findRequiredView(source, R.id.tv_comment_include6, "field 'tvCommentInclude6'");
    target.tvCommentInclude6 = finder.castView(view, R.id.tv_comment_include6, "field 'tvCommentInclude6'");
  }

  /**
   * This runs when ButterKnife.unbind is given the holder. Nulling the fields drops the holder's
   * references to the card's views while the holder object itself lives on. Reading a field before
   * a new bind then gives null.
   */
  @Override
  public void unbind(T target) {
    // Every field that bind sets must also be cleared here.
    target.linearLayout = null;
    target.rlCourse1 = null;
    target.tvCourseName1 = null;
    target.ivCourseImg1 = null;
    target.tvPraiseInclude1 = null;
    target.tvCommentInclude1 = null;
    target.rlCourse2 = null;
    target.tvCourseName2 = null;
    target.ivCourseImg2 = null;
    target.tvPraiseInclude2 = null;
    target.tvCommentInclude2 = null;
    target.rlCourse3 = null;
    target.tvCourseName3 = null;
    target.ivCourseImg3 = null;
    target.tvPraiseInclude3 = null;
    target.tvCommentInclude3 = null;
    target.rlCourse4 = null;
    target.tvCourseName4 = null;
    target.ivCourseImg4 = null;
    target.tvPraiseInclude4 = null;
    target.tvCommentInclude4 = null;
    target.rlCourse5 = null;
    target.tvCourseName5 = null;
    target.ivCourseImg5 = null;
    target.tvPraiseInclude5 = null;
    target.tvCommentInclude5 = null;
    target.rlCourse6 = null;
    target.tvCourseName6 = null;
    target.ivCourseImg6 = null;
    target.tvPraiseInclude6 = null;
    target.tvCommentInclude6 = null;
  }
}
