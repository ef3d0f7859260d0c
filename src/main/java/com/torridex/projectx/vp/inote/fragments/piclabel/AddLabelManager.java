/*
 * Converts between on-screen LabelView tags and the JSON label array stored on an HNoteEntity, and
 * answers lookups on a list of views. saveLabels writes each view's tag, orientation and position
 * into a new array. loadLabels rebuilds views from that array, attaches them to a container and
 * optionally to an image overlay. removeLabel edits the stored array either by position or by
 * rebuilding it. Both save and load express positions as fractions of the screen width, so each
 * depends on the other's scale.
 */
package com.torridex.projectx.vp.inote.fragments.piclabel;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.torridex.commonlibrary.utils.WindowUtils;
import com.torridex.projectx.entity.ItemGoodsForBuyedEntity;
import com.torridex.projectx.entity.apientity.HNoteEntity;
import com.torridex.projectx.widget.labelview.EffectUtil;
import com.torridex.projectx.widget.labelview.ImageViewDrawableOverlay;
import com.torridex.projectx.widget.labelview.LabelView;
import com.torridex.projectx.widget.labelview.TagItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddLabelManager {

    /**
     * Returns true only when some view's tag matches both name and type; a null or empty list
     * gives false before name is used, otherwise name must be non-null.
     */
    public static boolean containsLabel(String name, List<LabelView> list, int type) {
        if (list == null || list.size() == 0) {
            return false;
        }

        for (LabelView labelView : list) {
            TagItem info = labelView.getTagInfo();
            if (name.equals(info.getName()) && type == info.getType()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes a label from the entity's stored array, either directly at index or by scanning all
     * entries when index is -1; an empty or missing array is left untouched.
     */
    public static void removeLabel(String name, HNoteEntity noteEntity, int type, int index) {

        JSONArray origin = noteEntity.getLabelList();
        if (origin == null || origin.length() == 0) {
            return;
        }

        // JSONArray.remove(int) is only available from API level 19, so older devices always take
        // the rebuild path even when an index is given.
        if (index == -1 || Build.VERSION.SDK_INT < 19) {
            int length = origin.length();
            String originName;
            int originType;
            JSONObject jsonObject;
            JSONArray newData = new JSONArray();

            for (int i = 0; i < length; i++) {
                try {
                    jsonObject = origin.getJSONObject(i);
                    originName = jsonObject.getString(noteEntity.LABELNAME);
                    originType = jsonObject.getInt(noteEntity.LABELTYPE);

                    if (!originName.equals(name) || originType == type) {
                        newData.put(jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed entry ends the scan, so the replacement array holds only the
                    // entries kept before it.
                    break;
                }
            }

            // The entity gets a new array object here, unlike the in-place removal below.
            noteEntity.setLabelList(newData);
        } else {
            // index must be a valid position in the stored array, which the caller is expected to
            // keep aligned with its views.
            origin.remove(index);
        }
    }

    /**
     * Rebuilds the entity's label array from the views in list order; a null list leaves the
     * existing array untouched, and JSON errors propagate to the caller.
     */
    public static void saveLabels(List<LabelView> labels, Context context, HNoteEntity noteEntity) throws Exception {
        if (labels == null) {
            return;
        }

        JSONObject singleJson;
        JSONArray labelList = new JSONArray();

        // Both coordinates are scaled by the screen width, so saved positions do not depend on the
        // view's own size.
        int w = WindowUtils.getScreenWidth(context);
        TagItem info;
        ItemGoodsForBuyedEntity infoContent;
        for (int i = 0; i < labels.size(); i++) {
            singleJson = new JSONObject();
            LabelView labelView = labels.get(i);

            info = labelView.getTagInfo();
            infoContent = info.itemGoodsForBuyedEntity;
            // Goods fields are written only when the tag has goods content. Otherwise the entry
            // holds the tag's name and type with orientation and position.
            if (info != null && infoContent != null) {
                singleJson.put(noteEntity.GOODSNO, infoContent.goodsNo);
                singleJson.put(noteEntity.LABELNAME, infoContent.goodsName);
                singleJson.put(noteEntity.MERCHANTNO, infoContent.merchantNo);
                singleJson.put(noteEntity.LABELTYPE, noteEntity.TYPE_LABEL_GOODS);
                singleJson.put(noteEntity.IMAGEURLS, infoContent.refGoodpicUrl);
                if (!TextUtils.isEmpty(info.getId())) {
                    singleJson.put("id", info.getId());
                }
            } else if (info != null) {
                singleJson.put(noteEntity.LABELNAME, info.getName());
                singleJson.put(noteEntity.LABELTYPE, info.getType());
            }

            float left = labelView.getLeft();
            float top = labelView.getTop();
            float right = labelView.getRight();
            if (labelView.isLeft()) {
                singleJson.put(noteEntity.ORIENTATION, noteEntity.LABEL_ORIENTATION_LEFT);
            } else {
                singleJson.put(noteEntity.ORIENTATION, noteEntity.LABEL_ORIENTATION_RIGHT);
            }

            // For a 1080-pixel-wide screen, a label at left 270 and top 540 is stored as 0.25 and
            // 0.5.
            singleJson.put(noteEntity.POSTIONLEFT, left / w);
            singleJson.put(noteEntity.POSITIONTOP, top / w);
            labelList.put(singleJson);
        }
        // Replaces any previous array, so labels absent from the list are dropped.
        noteEntity.setLabelList(labelList);
    }

    /**
     * Returns null when the entity or its label array is missing, otherwise a list that may be
     * shorter than the array if entries fail to parse.
     */
    public static List<LabelView> loadLabels(ImageViewDrawableOverlay drawableOverlay, Context context, ViewGroup absoluteLayout, HNoteEntity noteEntity, boolean canDrag) {
        List<LabelView> labels = null;
        if (noteEntity== null) {
            return labels;
        }

        JSONArray labelList = noteEntity.getLabelList();
        if (labelList == null) {
            return labels;
        }

        labels = new ArrayList<LabelView>();
        int w = WindowUtils.getScreenWidth(context);
        // Each entry is parsed independently; an exception skips only that entry.
        for (int i = 0; i < labelList.length(); i++) {
            try {
                JSONObject jsonObject = labelList.getJSONObject(i);
                String goodsNo, name;
                int orientation, type;
                double positionLeft, positionTop;

                name = jsonObject.getString(noteEntity.LABELNAME);
                orientation = jsonObject.getInt(noteEntity.ORIENTATION);
                type = jsonObject.getInt(noteEntity.LABELTYPE);
                positionLeft = jsonObject.getDouble(noteEntity.POSTIONLEFT);
                positionTop = jsonObject.getDouble(noteEntity.POSITIONTOP);

                TagItem info = new TagItem();
                info.setName(name);
                // Orientation is reduced to a left/not-left flag; any value other than the left
                // constant is treated as right.
                info.setLeft(orientation == noteEntity.LABEL_ORIENTATION_LEFT);
                info.setType(type);
                if (jsonObject.has("id")) {
                    info.setId(jsonObject.getString("id"));
                }
                LabelView labelView = new LabelView(context);
                labelView.setTagInfo(info);
                // Goods labels rebuild their goods content from the same entry, reusing the label
                // name as the goods name.
                if (type == noteEntity.TYPE_LABEL_GOODS) {
                    ItemGoodsForBuyedEntity infoContent = new ItemGoodsForBuyedEntity();
                    infoContent.goodsName = name;
                    // GOODSNO is required for goods labels; a missing key throws before the view
                    // is attached or added, so the entry is dropped.
                    goodsNo = jsonObject.getString(noteEntity.GOODSNO);
                    if (jsonObject.has(noteEntity.MERCHANTNO)) {
                        infoContent.merchantNo = jsonObject.getString(noteEntity.MERCHANTNO);
                    }

                    if (jsonObject.has(noteEntity.IMAGEURLS)) {
                        infoContent.refGoodpicUrl = jsonObject.getString(noteEntity.IMAGEURLS);
                    }

                    if (jsonObject.has("shareCode")) {
                        infoContent.mSharedCode = jsonObject.getString("shareCode");
                    }

                    infoContent.goodsNo = goodsNo;

                    info.itemGoodsForBuyedEntity = infoContent;
                }

                // Inverse of saveLabels: 0.25 on a 1080-pixel screen becomes 270; the int cast
                // truncates any fraction.
                labelView.attachToGroupAt(absoluteLayout, (int) (positionLeft * w), (int) (positionTop * w));
                if (drawableOverlay != null) {
                    EffectUtil.addLabelToOverlay(drawableOverlay, labelView);
                }
                labels.add(labelView);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return labels;
    }
}
