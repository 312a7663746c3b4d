/*
 * Shows the private media table as a three-column grid where videos can be added from the gallery,
 * opened, selected and deleted. initView loads every row from the private DAO into the dataList
 * LiveData and builds the adapter. bindEvent then installs an observer that swaps the grid for
 * placeholder views when the list is empty. Each click first copies dataList's current list into
 * value. The add and delete paths change that same list in place and in the DAO, then call
 * setValue so the observer and adapter refresh. Edit mode is marked by icBj being invisible: taps
 * then check items and collect them in list until the delete dialog is confirmed.
 */
package com.prilania.movies8.ui.mime.main.myphoto;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxydw.zjysbfq.R;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.PermissionUtils;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogListener;
import com.prilania.movies8.dao.DataBaseManager;
import com.prilania.movies8.databinding.ActivityPrivateBinding;
import com.prilania.movies8.entitys.PrivateDataBean;
import com.prilania.movies8.ui.adapter.PrivateDataAdapter;
import com.prilania.movies8.utils.GlideEngine2;
import com.prilania.movies8.utils.VTBStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 私密空间
 */
public class PrivateActivity extends BaseActivity<ActivityPrivateBinding, BasePresenter> {
    /**
     * Created in initView from the DAO list, and refilled through addAllAndClear after each
     * observer update, add or delete.
     */
    PrivateDataAdapter dataAdapter;
    /**
     * Starts as an empty list so getValue is not null before initView replaces it with the DAO
     * rows. LiveData's getValue returns the stored list itself, so value below and this holder
     * share one list object.
     */
    private MutableLiveData<List<PrivateDataBean>> dataList = new MutableLiveData<>(new ArrayList<>());
    /**
     * Set at the top of every click in onClickCallback. The picker callback and the delete dialog,
     * which finish later, keep using the list captured at that click.
     */
    private List<PrivateDataBean> value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_private);
    }

    /**
     * Current selection: taps in edit mode and select-all append to it, delete reads it, and
     * bindEvent empties it.
     */
    private List<PrivateDataBean> list = new ArrayList<>();

    /**
     * Removes the first equal entry of each bean from value and deletes its row from the private
     * table, one bean at a time, then republishes value. setValue is needed even though the list
     * object is unchanged, because LiveData notifies observers on every setValue, and that is what
     * refreshes the placeholders.
     */
    private void delete(List<PrivateDataBean> list) {
        for (PrivateDataBean dataBean : list) {
            value.remove(dataBean);
            DataBaseManager.getLearningDatabase(mContext).getPrivateDataDao().delete(dataBean);
        }
        dataList.setValue(value);
        dataAdapter.addAllAndClear(value);
        ToastUtils.showShort("删除成功");
    }
    @Override
    public void bindEvent() {
        list.clear();
        binding.setOnClickListener(this::onClickCallback);
        // Delivered when the activity becomes active and after each setValue. A non-empty list
        // shows the grid, while a null or empty list hides it and shows box1 and zwtxt instead;
        // for example, deleting the last item makes the grid disappear.
        dataList.observe(this, new Observer<List<PrivateDataBean>>() {
            @Override
            public void onChanged(List<PrivateDataBean> list) {
                dataAdapter.addAllAndClear(list);
                if (list != null && list.size() > 0) {
                    binding.ablumRec.setVisibility(View.VISIBLE);
                    binding.box1.setVisibility(View.GONE);
                    binding.zwtxt.setVisibility(View.GONE);
                } else {
                    binding.ablumRec.setVisibility(View.GONE);
                    binding.box1.setVisibility(View.VISIBLE);
                    binding.zwtxt.setVisibility(View.VISIBLE);
                }
            }
        });
        // dataAdapter must already exist here, since it is created in initView. A tap opens the
        // viewer only while icBj is shown, outside edit mode.
        dataAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                if (binding.icBj.getVisibility() == View.VISIBLE){
                    PrivateDataBean dataBean = (PrivateDataBean) item;
                    // Type 1 is the value given to videos added from the gallery; every other type
                    // opens the photo viewer. The path travels in the videourl or imgurl extra.
                    if (dataBean.getType() == 1) {
                        Intent intent_share = new Intent(PrivateActivity.this, VideoShowActivity.class);
                        intent_share.putExtra("videourl", dataBean.getPath());
                        startActivity(intent_share);
                    } else {
                        Intent intent_share = new Intent(PrivateActivity.this, PhotoShowActivity.class);
                        intent_share.putExtra("imgurl", dataBean.getPath());
                        startActivity(intent_share);
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        List<PrivateDataBean> allPrivateData = DataBaseManager.getLearningDatabase(mContext).getPrivateDataDao().getAll();
        dataList.setValue(allPrivateData);
        // Three columns, so seven items, for example, fill three rows of 3, 3 and 1.
        binding.ablumRec.setLayoutManager(new GridLayoutManager(mContext, 3));
        dataAdapter = new PrivateDataAdapter(mContext, dataList.getValue(), R.layout.rec_item_img);
        binding.ablumRec.setAdapter(dataAdapter);
    }

    @Override
    public void onClickCallback(View v) {
        // Refreshes value before any case, so later code edits the list dataList holds right now.
        value = dataList.getValue();
        switch (v.getId()) {
            case R.id.icback:
                finish();
                break;
            case R.id.ic_bj:
                // Edit mode starts only when there is at least one item; otherwise a short toast
                // reports that there is no content yet.
                if (dataList.getValue().size() > 0) {
                    // INVISIBLE rather than GONE: this visibility is the edit-mode flag the item
                    // listener reads. icAdd is hidden so nothing is added while selecting, and
                    // con1 appears.
                    binding.icBj.setVisibility(View.INVISIBLE);
                    binding.icAdd.setVisibility(View.GONE);
                    binding.con1.setVisibility(View.VISIBLE);
                    dataAdapter.setVis();
                    // Replaces the listener set in bindEvent and stays installed after edit mode
                    // ends, when its first branch opens the viewer again.
                    dataAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position, Object item) {
                            if (binding.icBj.getVisibility() == View.VISIBLE){
                                PrivateDataBean dataBean = (PrivateDataBean) item;
                                if (dataBean.getType() == 1) {
                                    Intent intent_share = new Intent(PrivateActivity.this, VideoShowActivity.class);
                                    intent_share.putExtra("videourl", dataBean.getPath());
                                    startActivity(intent_share);
                                } else {
                                    Intent intent_share = new Intent(PrivateActivity.this, PhotoShowActivity.class);
                                    intent_share.putExtra("imgurl", dataBean.getPath());
                                    startActivity(intent_share);
                                }
                            }else {
                                // In edit mode a tap marks the bean checked and redraws every row
                                // with notifyDataSetChanged so the mark shows, then appends the
                                // bean to the selection.
                                PrivateDataBean dataBean = (PrivateDataBean) item;
                                dataBean.setIscheck(true);
                                dataAdapter.notifyDataSetChanged();
                                list.add(dataBean);
                            }
                        }
                    });
                } else {
                    Toast.makeText(mContext, "还没有内容", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ic_add:
                // Asks for read and write external storage. The picker opens only if the callback
                // reports the permission held; a refusal does nothing further.
                PermissionUtils.requestPermissions(PrivateActivity.this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtils.OnPermissionResult() {
                            @Override
                            public void onResult(boolean hasPermission) {
                                if (hasPermission) {
                                    // Opens the gallery filtered to videos, with at most one pick,
                                    // no camera entry, a 3600-second (one hour) recording limit
                                    // and three thumbnails per row.
                                    PictureSelector
                                            .create(PrivateActivity.this.mContext)
                                            .openGallery(SelectMimeType.ofVideo())
                                            .setImageEngine(GlideEngine2.createGlideEngine2())
                                            .setMaxSelectNum(1)
                                            .isDisplayCamera(false)
                                            .setRecordVideoMaxSecond(3600)
                                            .setImageSpanCount(3)
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(ArrayList<LocalMedia> data) {
                                                    // A null result adds nothing and shows no toast, and
                                                    // onCancel below likewise leaves the list untouched.
                                                    if (data != null) {
                                                        for (LocalMedia localMedia : data) {
                                                            PrivateDataBean dataBean = new PrivateDataBean();
                                                            // Type 1 makes a later tap route this item to
                                                            // VideoShowActivity.
                                                            dataBean.setType(1);
                                                            dataBean.setPath(VTBStringUtils.getPictureSelectorPath(mContext,localMedia));
                                                            // The DAO insert returns the new row id as a long;
                                                            // it is narrowed to int and stored on the bean with
                                                            // setAa.
                                                            int id = (int) DataBaseManager.getLearningDatabase(mContext).getPrivateDataDao().insert(dataBean);
                                                            dataBean.setAa(id);
                                                            // Appends to the list dataList holds, since value
                                                            // came from getValue at this click. The setValue
                                                            // after the loop makes the observer see the change.
                                                            value.add(dataBean);
                                                        }
                                                        dataList.setValue(value);
                                                        dataAdapter.addAllAndClear(value);
                                                        Toast.makeText(PrivateActivity.this.mContext, "添加成功", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                }
                            }
                        },
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                );
                break;
            case R.id.allcheck:
                // Marks every current item checked and appends each to list, then redraws all rows
                // once.
                for (PrivateDataBean dataBean : value) {
                    dataBean.setIscheck(true);
                    list.add(dataBean);
                }
                dataAdapter.notifyDataSetChanged();
                break;
            case R.id.delete:

                // Deletion waits for confirmation. Confirm deletes the selection and leaves edit
                // mode by showing icBj and icAdd and hiding con1; cancel keeps edit mode and the
                // selection.
                ConfirmDialog.show(mContext, "", "确定删除吗", new DialogListener.OnConfirmListener() {
                    @Override
                    public void confirm() {
                        delete(list);
                        binding.icBj.setVisibility(View.VISIBLE);
                        binding.icAdd.setVisibility(View.VISIBLE);
                        binding.con1.setVisibility(View.GONE);
                        dataAdapter.setVis2();
                    }

                    @Override
                    public void cancel() {

                    }
                });

                break;
        }
    }
}
