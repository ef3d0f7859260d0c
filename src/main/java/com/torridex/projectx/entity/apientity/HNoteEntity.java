/*
 * Collects what publishing or editing a post sends: the text, one image URL, an optional post id
 * and the labels placed on the image as JSON. setLabelList stores the labels as a JSON string,
 * getLabelList parses that string again, and getSendData combines them with the App token into a
 * ZJSJRequestParams. The key and type constants are final instance fields, not static ones, so
 * other code reads them through an instance.
 */
package com.torridex.projectx.entity.apientity;

import android.text.TextUtils;

import com.torridex.projectx.core.App;
import com.torridex.projectx.entity.IEntity;
import com.torridex.projectx.http.ZJSJRequestParams;

import java.io.Serializable;

import org.json.JSONArray;

/**
 * 发布新帖用的实体类
 */
public class HNoteEntity extends IEntity implements Serializable {

	public final String CONTENT = "content";//内容
	public final String LABELLIST = "labelList";//标签列表
	public final String GOODSNO = "goodsNo";//标签所在的商品id
	public final String MERCHANTNO = "merchantNo";//标签所在的商品merchantNo
	public final String BRANDNO = "brandno";//单品标签所在的商品brandno
	public final String LABELNAME = "labelName";//标签名
	public final String POSITIONTOP = "positionTop";//标签高度百分比
	public final String POSTIONLEFT = "positionLeft";//左边百分比
	public final String LABELTYPE = "labelType";//标签类型，1-商品，2-品牌，3-普通
	public final String IMAGEURLS = "imageUrls";
	public final String IMAGEURL = "imageUrl";
	public final String NOTEID = "noteId";
	public final String ORIENTATION = "orientation";//标签朝向,1-左，2-右
	public final int LABEL_ORIENTATION_LEFT = 1;
	public final int LABEL_ORIENTATION_RIGHT = 2;

	// 标签所在商品类型
	public final int TYPE_LABEL_GOODS = 1;
	public final int TYPE_LABEL_BRAND = 2;
	public final int TYPE_LABEL_COMMON = 3;
	//标签在图片的左右位置
	public final int TYPE_ORILABEL_LEFT = 1;
	public final int TYPE_ORILABEL_RIGHT = 2;

	public String content;
	
	/**
	 * Holds the labels as JSON text rather than as a JSONArray, and stays null until setLabelList
	 * runs.
	 */
	public String mLabelListArray;// 标签

	public String mImgUrl;// 图片地址

	public String noteId;// 如果是编辑帖子则设置该值

	public HNoteEntity() {
	}

	public synchronized void setLabelList(JSONArray array) {
		mLabelListArray = array.toString();
	}

	/**
	 * Builds a fresh JSONArray on each call, so changes to the result are not stored back; if
	 * parsing throws for any reason, the method returns null.
	 */
	public synchronized JSONArray getLabelList() {
		try {
			return new JSONArray(mLabelListArray);
		} catch (Exception e) {
			return null;
		}
	}

	public ZJSJRequestParams getSendData() {
		JSONArray labelList = getLabelList();

		// 兼容如果选择发帖不打标签的情况
		if (labelList == null) {
			// Replacing a missing list with an empty one makes the second getLabelList call below
			// send an empty array instead of null.
			setLabelList(new JSONArray());
		}

		ZJSJRequestParams params = new ZJSJRequestParams();
		params.put("tokenId", App.getInstance().getToken());
		params.put(CONTENT, content);
		params.put(IMAGEURL, mImgUrl);
		if (!TextUtils.isEmpty(noteId)) {
			params.put(NOTEID, noteId);
		}
		params.put(LABELLIST, getLabelList());
		return params;
	}

}
