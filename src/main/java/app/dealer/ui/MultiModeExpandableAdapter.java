/*
 * Feeds an expandable list from one of three hosts, chosen by mode. Mode 0 reads surveys from a
 * SurveyActivity, mode 1 reads grouped summary rows from a SummaryFragment, and any other mode
 * reads report groups from a Report_Activity. Each overridden method switches on the same mode and
 * casts owner to the matching host, so owner and mode must agree or a ClassCastException follows.
 * The adapter keeps no data of its own and reads the host's current lists on every call. Group and
 * child ids are plain positions.
 */
package app.dealer.ui;

import app.ui2.SummaryFragment;

import app.util.StringUtils;

import app.request.RequestParams;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.employee.dealer.SurveyActivity;
import com.employee.tracker.R.drawable;
import com.employee.tracker.R.id;
import com.employee.tracker.R.layout;
import com.employee.tracker.Report_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class MultiModeExpandableAdapter extends BaseExpandableListAdapter
{
    /**
     * Host whose fields supply the data; its type must match mode: SurveyActivity for 0,
     * SummaryFragment for 1, and Report_Activity for anything else.
     */
    public final Object owner;
    public final int mode;

    public MultiModeExpandableAdapter(Object host, int mode)
    {
        this.mode = mode;
        owner = host;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        switch (mode)
        {
            case 0:
                ArrayList surveyChildList;
                try
                {
                    // Each survey group is a HashMap whose MySubArray entry holds its child rows.
                    // If the lookup or a cast throws, an empty list is used instead, and asking
                    // for any child of that list then throws in turn.
                    surveyChildList = (ArrayList) ((HashMap) ((SurveyActivity) owner).filteredSurveys.get(groupPosition)).get("MySubArray");
                }
                catch (Exception ex)
                {
                    surveyChildList = new ArrayList();
                }
                return surveyChildList.get(childPosition);

            case 1:
                SummaryFragment summaryFragment = (SummaryFragment) owner;
                // groupKeys and groupedItems must stay in step, because a group's key is used to
                // find its child list. The child goes through StringUtils.asString rather than
                // being returned as the row map that getChildView reads.
                return StringUtils.asString(((ArrayList) summaryFragment.groupedItems.get(summaryFragment.groupKeys.get(groupPosition))).get(childPosition));

            default:
                Report_Activity reportActivity = (Report_Activity) owner;
                // The group's value under titleKey is the key into childMap. The child row's
                // MenuTitle is returned as text, and getChildView shows that text as the file
                // name.
                ArrayList reportChildList = (ArrayList) reportActivity.childMap.get(((HashMap) reportActivity.children.get(groupPosition)).get(reportActivity.titleKey));
                return StringUtils.asString(((HashMap) reportChildList.get(childPosition)).get("MenuTitle"));
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        // Every mode allows child selection.
        switch (mode)
        {
            case 0:
                return true;

            case 1:
                return true;

            default:
                return true;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Child ids are their positions, so an id names a different row once the list changes.
        switch (mode)
        {
            case 0:
                return childPosition;

            case 1:
                return childPosition;

            default:
                return childPosition;
        }
    }

    @Override
    public boolean hasStableIds()
    {
        // No mode reports stable ids, which fits ids that are only positions.
        switch (mode)
        {
            case 0:
                return false;

            case 1:
                return false;

            default:
                return false;
        }
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parentView)
    {
        // A recycled view is reused, and a new one is inflated only when none is given; each
        // adapter keeps a single mode, so recycled views come from that mode's layouts.
        View currentView = convertView;
        switch (mode)
        {
            case 0:
                final SurveyActivity surveyAct = (SurveyActivity) owner;
                if (currentView == null)
                {
                    // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
                    LayoutInflater inflater = (LayoutInflater) surveyAct.getSystemService("layout_inflater");
                    currentView = inflater.inflate(layout.rpt_survey_group, null);
                }

                TextView companyNameText = (TextView) currentView.findViewById(id.rpt_survey_group_CompanyName);
                TextView dateText = (TextView) currentView.findViewById(id.rpt_survey_group_Date);
                TextView employeeName = (TextView) currentView.findViewById(id.rpt_survey_group_EmpName);
                TextView ratingText = (TextView) currentView.findViewById(id.rpt_survey_group_Rating);
                TextView commentText = (TextView) currentView.findViewById(id.rpt_survey_Comment);
                ImageView expandIcon = (ImageView) currentView.findViewById(id.rpt_survey_group_Icon);

                // The same fallback as in getChild: a lookup that throws leaves an empty list, so
                // the group shows no expand icon.
                ArrayList children;
                try
                {
                    children = (ArrayList) ((HashMap) surveyAct.filteredSurveys.get(groupPosition)).get("MySubArray");
                }
                catch (Exception ex)
                {
                    children = new ArrayList();
                }
                // This second fetch has no try block, so a group position that does not exist
                // still throws here.
                HashMap item=(HashMap) surveyAct.filteredSurveys.get(groupPosition);
                companyNameText.setText(StringUtils.asString(item.get("CompanyName")));
                dateText.setText(StringUtils.asString(item.get("OnDate")));
                employeeName.setText(StringUtils.asString(item.get("EmpName")));
                ratingText.setText(StringUtils.asString(item.get("Rating")));
                commentText.setText(StringUtils.asString(item.get("Comment")));
                // For example, a survey with three answers shows the icon, with ico_expand while
                // expanded and ico_collapse while collapsed. A survey with no answers hides the
                // icon entirely.
                if (children.size() > 0)
                {
                    expandIcon.setVisibility(View.VISIBLE);
                    expandIcon.setImageResource(isExpanded ? drawable.ico_expand : drawable.ico_collapse);

                }
                else expandIcon.setVisibility(View.GONE);
                break;

            case 1:
                SummaryFragment summaryFragment = (SummaryFragment) owner;
                // The cast requires every entry in groupKeys to be a String.
                String itemList = StringUtils.safeString((String) summaryFragment.groupKeys.get(groupPosition));
                if (currentView == null)
                    currentView = ((LayoutInflater) summaryFragment.requireActivity().getSystemService("layout_inflater")).inflate(layout.rpt_summary_group, null);
                TextView iTem_HeaderText = (TextView) currentView.findViewById(id.rpt_summary_group_Header);
                iTem_HeaderText.setText(itemList);
                break;

            default:
                Report_Activity reportActivity = (Report_Activity) owner;
                String groupTitle = StringUtils.safeString((String) ((HashMap) reportActivity.children.get(groupPosition)).get(reportActivity.titleKey));
                // The arrow's state comes from the host's data under expandedKey, not from
                // isExpanded, so the host must update that entry itself when a group opens or
                // closes.
                String groupArrow = StringUtils.safeString((String) ((HashMap) reportActivity.children.get(groupPosition)).get(reportActivity.expandedKey));
                if (currentView == null)
                {
                    LayoutInflater inflater = (LayoutInflater) reportActivity.getSystemService("layout_inflater");
                    currentView = inflater.inflate(layout.report_group, null);
                }
                TextView reportHeader = (TextView) currentView.findViewById(id.txtMenuTitle);
                ImageView reportIcon = (ImageView) currentView.findViewById(id.imgArrow);
                reportHeader.setText(groupTitle);
                // A stored value of "1" shows up_arrow; any other value shows down_arrow.
                reportIcon.setImageResource(groupArrow.equals("1") ? drawable.up_arrow : drawable.down_arrow);
                break;
        }
        return currentView;
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        switch (mode)
        {
            case 0:
                return ((SurveyActivity) owner).filteredSurveys.get(groupPosition);

            case 1:
                return ((SummaryFragment) owner).groupKeys.get(groupPosition);

            default:
                Report_Activity reportActivity = (Report_Activity) owner;
                return ((HashMap) reportActivity.children.get(groupPosition)).get(reportActivity.titleKey);
        }
    }

    @Override
    public int getGroupCount()
    {
        switch (mode)
        {
            case 0:
                return ((SurveyActivity) owner).filteredSurveys.size();

            case 1:
                return ((SummaryFragment) owner).groupKeys.size();

            default:
                return ((Report_Activity) owner).children.size();
        }
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        switch (mode)
        {
            case 0:
                return groupPosition;

            case 1:
                return groupPosition;

            default:
                return groupPosition;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        switch (mode)
        {
            case 0:
                ArrayList childData2;
                try
                {
                    // In mode 0, a failed lookup gives a count of 0, so that group has no children
                    // to expand.
                    childData2 = (ArrayList) ((HashMap) ((SurveyActivity) owner).filteredSurveys.get(groupPosition)).get("MySubArray");
                }
                catch (Exception ex)
                {
                    childData2 = new ArrayList();
                }
                return childData2.size();

            case 1:
                SummaryFragment summaryFragment = (SummaryFragment) owner;
                // Counts the list stored under the group's key in groupedItems.
                return ((ArrayList) summaryFragment.groupedItems.get(summaryFragment.groupKeys.get(groupPosition))).size();

            default:
                Report_Activity reportActivity = (Report_Activity) owner;
                // Looks up the child list through titleKey and childMap, the same path getChild
                // uses.
                return ((ArrayList) reportActivity.childMap.get(((HashMap) reportActivity.children.get(groupPosition)).get(reportActivity.titleKey))).size();
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        switch (mode)
        {
            case 0:
                SurveyActivity surveyActivity = (SurveyActivity) owner;
                View surveyChildView = convertView;
                if (surveyChildView == null)
                {
                    // The view is inflated only when no recycled view is given; otherwise the
                    // rpt_survey_child view is reused.
                    surveyChildView = ((LayoutInflater) surveyActivity.getSystemService("layout_inflater")).inflate(layout.rpt_survey_child, null);
                }
                ArrayList surveyChildList;
                try
                {
                    // The same MySubArray lookup and empty-list fallback used in getChild.
                    surveyChildList = (ArrayList) ((HashMap) surveyActivity.filteredSurveys.get(groupPosition)).get("MySubArray");
                }
                catch (Exception ex)
                {
                    surveyChildList = new ArrayList();
                }
                TextView questionTitle = (TextView) surveyChildView.findViewById(id.rpt_survey_child_title);
                TextView answerInfo = (TextView) surveyChildView.findViewById(id.rpt_survey_child_info);
                TextView commentTxt = (TextView) surveyChildView.findViewById(id.rpt_survey_Comment);
                // Each child row is a HashMap read for SurveyQuestion, Answer and Comment.
                HashMap surveyItem = (HashMap) surveyChildList.get(childPosition);
                questionTitle.setText(StringUtils.asString(surveyItem.get("SurveyQuestion")));
                answerInfo.setText(StringUtils.asString(surveyItem.get("Answer")));
                RequestParams.bindText(surveyItem, "Comment", commentTxt);
                return surveyChildView;

            case 1:
                SummaryFragment summaryFragment = (SummaryFragment) owner;
                HashMap reportDetailItem = (HashMap) ((ArrayList) summaryFragment.groupedItems.get(summaryFragment.groupKeys.get(groupPosition))).get(childPosition);
                View itemView = convertView;
                if (itemView == null)
                    itemView = ((LayoutInflater) summaryFragment.requireActivity().getSystemService("layout_inflater")).inflate(layout.rpt_summary_child, null);

                TextView lblTitle = (TextView) itemView.findViewById(id.tvTitle);
                TextView lblValue = (TextView) itemView.findViewById(id.tvValue);
                ProgressBar progressBar = (ProgressBar) itemView.findViewById(id.progressbar_view);
                lblTitle.setText(StringUtils.asString(reportDetailItem.get("Title")));
                // The value starts empty on every call, so a recycled row never keeps an amount
                // from an earlier row.
                String value = "";
                // For example, a row with IsUpdateBalance "1" hides the progress bar and shows its
                // Amount. A row with "0" or no entry shows the progress bar with a blank value.
                if (StringUtils.asString(reportDetailItem.get("IsUpdateBalance")).equals("1"))
                {
                    progressBar.setVisibility(View.GONE);
                    value = StringUtils.asString(reportDetailItem.get("Amount"));
                }
                else progressBar.setVisibility(View.VISIBLE);
                lblValue.setText(value);
                return itemView;

            default:
                // Reuses getChild, so the text shown is the row's MenuTitle.
                String fileNames = (String) getChild(groupPosition, childPosition);
                Report_Activity reportActivity = (Report_Activity) owner;
                View fileChildView = convertView;
                if (fileChildView == null)
                {
                    LayoutInflater inflater = (LayoutInflater) reportActivity.getSystemService("layout_inflater");
                    fileChildView = inflater.inflate(layout.filedownload_child, null);
                }

                TextView fileNameTxt = (TextView) fileChildView.findViewById(id.txtFileName);
                fileNameTxt.setText(fileNames);
                return fileChildView;
        }
    }
}
