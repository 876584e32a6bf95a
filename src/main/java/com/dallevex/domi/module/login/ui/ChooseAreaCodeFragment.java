/*
 * Lets the user pick a phone area code from a list loaded through AreaCodeUtil and returns the
 * choice to the host activity. onViewCreated sets up the views and adapter first, then starts the
 * load, whose success callback appends the entries to the adapter. A touch on the letter index
 * scrolls the list to the matching row. Choosing a row saves its code and country code to
 * preferences and finishes the activity with RESULT_OK.
 */
package com.dallevex.domi.module.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevex.commonlib.manager.file.SharedPreferenceManager;
import com.dallevex.commonlib.utils.CommonUtil;
import com.dallevex.domi.R;
import com.dallevex.domi.base.DelegateFragment;
import com.dallevex.domi.base.adapter.BaseAdapter;
import com.dallevex.domi.module.login.adapter.AreaCodeAdapter;
import com.dallevex.domi.module.login.entity.AreaCode;
import com.dallevex.domi.utils.AreaCodeUtil;
import com.dallevex.domi.widget.OnTouchingLetterChangedListener;
import com.dallevex.domi.widget.QuickIndexView;

import java.util.List;

public class ChooseAreaCodeFragment extends DelegateFragment implements BaseAdapter.OnItemClickListener<AreaCode.Data> {
    /**
     * Result extra key for the chosen area code; PARAM_COUNTRY_CODE carries the matching country
     * code.
     */
    public static final String PARAM_AREA_CODE = "area_code";
    public static final String PARAM_COUNTRY_CODE = "country_code";
    public static final int REQUEST_CODE = 1001;

    RecyclerView mRcvCodes;
    QuickIndexView mIndexView;
    TextView mTvIndex;

    /**
     * Stays null until the load succeeds, so touches on the letter index before then do nothing.
     */
    private List<AreaCode.Data> mDataList;
    private AreaCodeAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_area, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        loadData();
    }

    private void loadData() {
        AreaCodeUtil.loadAreaCode(new AreaCodeUtil.OnLoadListener() {
            @Override
            public void onSuccess(AreaCode code) {
                mDataList = code.data;
                mAdapter.append(mDataList);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    private void initView(View view) {
        getTitleDelegate().setBackVisible(true);
        getTitleDelegate().setLeftTitleVisible(true);
        getTitleDelegate().setLeftTitle("Log-in");

        mRcvCodes = (RecyclerView) findView(view, R.id.rcv_codes);
        mIndexView = (QuickIndexView) findView(view, R.id.quick_index_view);
        mTvIndex = (TextView) findView(view, R.id.tv_index);

        mAdapter = new AreaCodeAdapter();
        mAdapter.setItemClickListener(this);
        mRcvCodes.setAdapter(mAdapter);
        mRcvCodes.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));

        mIndexView.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Shows the touched letter, then scrolls to the first row whose name equals it.
                // For "C" that is the lowest index with name "C"; if no row matches, the list does
                // not move.
                if (mDataList != null) {
                    mTvIndex.setVisibility(View.VISIBLE);
                    mTvIndex.setText(s);
                    int size = mDataList.size();
                    for (int i = 0; i < size; i++) {
                        AreaCode.Data data = mDataList.get(i);
                        if (data.name.equals(s)) {
                            mRcvCodes.scrollToPosition(i);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onActionUp() {
                // The letter overlay is hidden when the finger lifts.
                mTvIndex.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onItemClick(View view, AreaCode.Data data, int index) {
        // Header rows (isKey), and rows with an empty code, do not close the screen.
        if (data.isKey || CommonUtil.isEmpty(data.code)) {
            //ignore header
            return;
        }
        // The choice is saved under "preference_setting" as well as returned in the result intent.
        SharedPreferenceManager.WriteStringPreferences("preference_setting", "choose_area_code", data.code);
        SharedPreferenceManager.WriteStringPreferences("preference_setting", "choose_country_code", data.countryCode);
        Intent intent = new Intent();
        intent.putExtra(PARAM_AREA_CODE, data.code);
        intent.putExtra(PARAM_COUNTRY_CODE, data.countryCode);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        getActivity().finish();
    }
}
