/*
 * Shows the public media table as a three-column grid where videos can be added from the gallery,
 * opened, selected, deleted or moved into the private table. initView loads all rows from the data
 * DAO into dataList and builds the adapter. bindEvent installs the empty-state observer and the
 * viewer listener kept in the viewer field. Every click first takes dataList's current list into
 * value; adding, deleting and moving change that list in place and in the DAO, then call setValue
 * so the observer switches between grid and placeholders. Entering edit mode hides icBj and
 * installs a listener that collects taps in list, which delete and move_private consume and clear.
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
import com.prilania.movies8.databinding.ActivityPublicBinding;
import com.prilania.movies8.entitys.DataBean;
import com.prilania.movies8.entitys.PrivateDataBean;
import com.prilania.movies8.ui.adapter.DataAdapter;
import com.prilania.movies8.utils.GlideEngine2;
import com.prilania.movies8.utils.VTBStringUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 公共空间
 */
public class PublicActivity extends BaseActivity<ActivityPublicBinding, BasePresenter> {
    /**
     * Begins as an empty list so getValue is usable before initView. getValue returns this stored
     * list itself, which is why value can be edited in place and then republished.
     */
    private MutableLiveData<List<DataBean>> dataList = new MutableLiveData<>(new ArrayList<>());
    private DataAdapter dataAdapter;
    /**
     * Captured at the start of each click; the picker and dialog callbacks that finish later edit
     * this same list.
     */
    private List<DataBean> value;
    /**
     * Opens the viewer of a tapped item; set in bindEvent.
     */
    private BaseRecylerAdapter.OnItemClickLitener viewer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_public);
    }
    /**
     * Current selection: edit-mode taps and select-all fill it, delete and move_private consume
     * it, and bindEvent and delete empty it.
     */
    private List<DataBean> list = new ArrayList<>();
    /**
     * For each bean, removes the first equal entry from value and deletes its row from the public
     * table. setValue then notifies the observer even though the list object is the same, and the
     * adapter is refilled. Clearing comes last because callers pass the list field itself, so
     * emptying it earlier would leave nothing to delete.
     */
    private void delete(List<DataBean> list){
            for (DataBean dataBean : list) {
                value.remove(dataBean);

                DataBaseManager.getLearningDatabase(mContext).getDataDao().delete(dataBean);
            }
            dataList.setValue(value);
            dataAdapter.addAllAndClear(value);
        // removed items must not stay selected for a later move or delete
        this.list.clear();
    }

    @Override
    public void bindEvent() {
        list.clear();
        binding.setOnClickListener(this::onClickCallback);
        // Delivered when the activity becomes active and on every setValue. A non-empty list shows
        // the grid; an empty or null list hides it and shows box1 and zwtxt.
        dataList.observe(this, new Observer<List<DataBean>>() {
            @Override
            public void onChanged(List<DataBean> list) {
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
        // Assigned inline so the edit-mode listener can hand plain taps to it once edit mode ends.
        dataAdapter.setOnItemClickLitener(viewer = new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                DataBean dataBean = (DataBean) item;
                // Type 1 is the type given to added videos, so it opens VideoShowActivity with the
                // path in videourl. Any other type goes to PhotoShowActivity under imgurl.
                if (dataBean.getType() == 1) {
                    Intent intent_share = new Intent(PublicActivity.this, VideoShowActivity.class);
                    intent_share.putExtra("videourl", dataBean.getPath());
                    startActivity(intent_share);
                } else {
                    Intent intent_share = new Intent(PublicActivity.this, PhotoShowActivity.class);
                    intent_share.putExtra("imgurl", dataBean.getPath());
                    startActivity(intent_share);
                }
            }
        });
    }

    @Override
    public void initView() {
        List<DataBean> allData = DataBaseManager.getLearningDatabase(mContext).getDataDao().getAll();
        dataList.setValue(allData);
        // Three columns: eight items, for example, fill rows of 3, 3 and 2.
        binding.ablumRec.setLayoutManager(new GridLayoutManager(mContext, 3));
        dataAdapter = new DataAdapter(mContext, dataList.getValue(), R.layout.rec_item_img);
        binding.ablumRec.setAdapter(dataAdapter);
    }

    @Override
    public void onClickCallback(View v) {
        // Taken before the switch so every case sees the list dataList holds right now.
        value = dataList.getValue();
        switch (v.getId()) {
            case R.id.icback:
                finish();
                break;
            case R.id.ic_bj:
                // Edit mode only starts with items present. While icBj is hidden a tap selects;
                // once edit mode ends it opens the viewer again. A second tap on the same item
                // adds it to list again.
                if (dataList.getValue().size() > 0) {
                    // INVISIBLE rather than GONE, because the edit listener reads this visibility
                    // as its mode flag. icAdd is hidden so adding waits until edit mode ends.
                    binding.icBj.setVisibility(View.INVISIBLE);
                    binding.icAdd.setVisibility(View.GONE);
                    binding.con1.setVisibility(View.VISIBLE);
                    dataAdapter.setVis();
                    dataAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position, Object item) {
                            if (binding.icBj.getVisibility() == View.VISIBLE) {
                                viewer.onItemClick(view, position, item);
                                return;
                            }
                            DataBean dataBean = (DataBean) item;
                            // Marks the bean and redraws every row with notifyDataSetChanged so
                            // the check shows.
                            dataBean.setIscheck(true);
                            dataAdapter.notifyDataSetChanged();
                            list.add(dataBean);
                        }
                    });
                } else {
                    Toast.makeText(mContext, "还没有内容", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ic_add:
                // Requests read and write external storage. Only a granted result opens the
                // picker; otherwise the click ends with no further action.
                PermissionUtils.requestPermissions(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtils.OnPermissionResult() {
                            @Override
                            public void onResult(boolean hasPermission) {
                                if (hasPermission) {
                                    // Videos only, with at most one item, no camera tile, a
                                    // 3600-second (one hour) recording limit and three thumbnails
                                    // per row.
                                    PictureSelector.create(PublicActivity.this.mContext)
                                            .openGallery(SelectMimeType.ofVideo())
                                            .setImageEngine(GlideEngine2.createGlideEngine2())
                                            .setMaxSelectNum(1)
                                            .isDisplayCamera(false)
                                            .setRecordVideoMaxSecond(3600)
                                            .setImageSpanCount(3)
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(ArrayList<LocalMedia> data) {
                                                    // A null result, like onCancel, leaves the list, the
                                                    // table and the toast untouched.
                                                    if (data != null) {
                                                        for (LocalMedia localMedia : data) {
                                                            DataBean dataBean = new DataBean();
                                                            // Type 1 routes later taps on this item to the video
                                                            // viewer.
                                                            dataBean.setType(1);
                                                            dataBean.setPath(VTBStringUtils.getPictureSelectorPath(mContext,localMedia));
                                                            // Inserts into the public table and keeps the
                                                            // returned long row id, narrowed to int, on the bean
                                                            // via setAa.
                                                            int id = (int) DataBaseManager.getLearningDatabase(mContext).getDataDao().insert(dataBean);

                                                            dataBean.setAa(id);
                                                            // Appends to the list dataList holds; the setValue
                                                            // after the loop republishes it so the grid and
                                                            // placeholders update.
                                                            value.add(dataBean);
                                                        }
                                                        dataList.setValue(value);
                                                        dataAdapter.addAllAndClear(value);
                                                        Toast.makeText(PublicActivity.this.mContext, "添加成功", Toast.LENGTH_SHORT).show();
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
                // Checks every current item and appends each to the selection, then redraws all
                // rows once.
                for (DataBean dataBean : value) {
                    dataBean.setIscheck(true);
                    list.add(dataBean);
                }
                dataAdapter.notifyDataSetChanged();
                break;
            // Copies the type and path of each selected bean, once, into a new private row, and the
            // private insert assigns that row its own id. This must run before delete, which
            // clears list. There is no confirmation step, and an empty selection copies and
            // deletes nothing.
            case R.id.move_private:
                // The LinkedHashSet drops repeated entries using DataBean's equals and hashCode
                // and keeps first-seen order. For example, a selection of [A, B, A] makes two
                // private rows, A then B.
                for (DataBean dataBean : new LinkedHashSet<>(list)) {
                   PrivateDataBean privateDataBean = new PrivateDataBean();
                   privateDataBean.setType(dataBean.getType());
                   privateDataBean.setPath(dataBean.getPath());
                   // The returned id is not kept. The new private row shows up in
                   // PrivateActivity's grid the next time that screen's initView reads the table.
                   DataBaseManager.getLearningDatabase(mContext).getPrivateDataDao().insert(privateDataBean);
                }
                // Removes the same beans from the public table and the grid, and empties list.
                delete(list);
                // Leaves edit mode: icBj and icAdd return and con1 is hidden, so taps open the
                // viewer again.
                binding.icBj.setVisibility(View.VISIBLE);
                binding.icAdd.setVisibility(View.VISIBLE);
                binding.con1.setVisibility(View.GONE);
                dataAdapter.setVis2();
                Toast.makeText(PublicActivity.this.mContext, "转移成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.delete:

                // Nothing is removed until confirm; cancel keeps edit mode and the current
                // selection.
                ConfirmDialog.show(mContext, "", "确定删除吗", new DialogListener.OnConfirmListener() {
                    @Override
                    public void confirm() {
                        delete(list);
                        ToastUtils.showShort("删除成功");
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
