/*
 * Keeps the province, city and district list in a local database table and serves it as an
 * in-memory tree. initAreaData asks the server for the property area.data.version and downloads
 * the full list when the stored version differs or can't be confirmed. A download is flattened,
 * replaces the whole table and records the version. getAreaTree builds the tree lazily on first
 * use from the table, seeding the table from the bundled asset city.txt when it is empty. The tree
 * maps each province to an ordered map of city to district list, and clearCache makes the next
 * call rebuild it.
 */
package com.torridex.projectx.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.zisj.districtpicker.AreaInfoBean;
import com.torridex.commonlibrary.utils.LogUtil;
import com.torridex.commonlibrary.utils.dataprocess.GsonUtil;
import com.torridex.greendao.entity.SystemPropertyEntity;
import com.torridex.projectx.api.GetAreaListByCountApi;
import com.torridex.projectx.api.GetSystemPropertyApi;
import com.torridex.projectx.core.App;
import com.torridex.projectx.dbmanager.DatabaseManager;
import com.torridex.projectx.downloader.DownloadManager;
import com.torridex.projectx.downloader.SqlLiteDownloadProvider;
import com.torridex.projectx.entity.PropertyEntity;
import com.torridex.projectx.entity.apientity.AreaListApiEntity;
import com.torridex.projectx.entity.apientity.PropertyApiEntity;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.http.ZJSJRequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class initProvinceUtils {

	/**
	 * This cache is filled by buildAreaTree with the shape province → (city → districts).
	 * LinkedHashMap keeps first-seen order from the database query.
	 */
	private static final Map<AreaInfoBean,Map<AreaInfoBean,List<AreaInfoBean>>> areaTree = new LinkedHashMap<>();
	/**
	 * This id lookup is used only while building the tree: loadAreas fills it and buildAreaTree
	 * clears it at the end.
	 */
	private static SparseArray<AreaInfoBean> areaById = new SparseArray<>();
	/**
	 * This holds the version from the latest successful area.data.version query. fetchAreaList
	 * writes it to the database after replacing the table, so it is recorded only if it was set by
	 * then.
	 */
	static PropertyEntity areaVersionProperty;

	public static void importAreasFromAssets(){

		AssetManager assets = App.getInstance().getAssets();
		InputStream open = null;
		try {
			// The bundled asset is parsed with the same entity as the server response, so it must
			// have the same JSON shape.
			open = assets.open("city.txt");


			String areaResultStr = FileUtil.readToString(open);
			if(!TextUtils.isEmpty(areaResultStr)){
				AreaListApiEntity areaListApiBean = ParseUtils.parseEntity(areaResultStr, AreaListApiEntity.class);
				if(areaListApiBean.isSuccess){
					SqlLiteDownloadProvider dowmProvider = SqlLiteDownloadProvider.getInstance(DownloadManager.getInstance());
					List<AreaInfoBean> list = areaListApiBean.data.getList();


					ArrayList<AreaInfoBean> areas = new ArrayList<>();

					flattenAreas(areas, list);


					long startTime1 = System.currentTimeMillis();

					//清空表，重复写入
					dowmProvider.clearAreas();

					//写入数据库
					dowmProvider.insertAreas(areas);

					long endTime1 = System.currentTimeMillis();

					// The first-install flag is set only after the insert returns. No version
					// property is written on this path.
					SharedPreferencesUtil.putBoolean2(App.getInstance().getApplicationContext(),"first_install",false);

					LogUtil.log("insert time","total time:" + (endTime1 - startTime1)+"  total:"+areas.size());
				}
			}

		} catch (Exception e) {
			// Any failure, such as a missing asset, bad JSON or a database error, is only logged.
			// If insertAreas throws, the table has already been cleared.
			e.printStackTrace();
			LogUtil.log("insert error","3");

		}finally {
			// The asset stream is closed on every path, and a close error is only printed.
			if (open!=null){
				try {
					open.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * This only delegates to checkAreaVersion; whether anything is downloaded is decided in its
	 * callbacks.
	 */
	public static void initAreaData(Context context){


		checkAreaVersion(context);

	}

	static void fetchAreaList(final Context context) {

		ZJSJRequestParams params = new ZJSJRequestParams();

		params.put("tokenId", App.getInstance().getToken());
		GetAreaListByCountApi areaApi = new GetAreaListByCountApi(context,params, new HttpListener() {

			@Override
			public void onSuccess(String url, String result, int statusCode) {

				if (TextUtils.equals(url, "GetAreaListByCountApi")) {
					final AreaListApiEntity areaListApiBean = ParseUtils.parseEntity(result, AreaListApiEntity.class);
					if(areaListApiBean.isSuccess) {
						SqlLiteDownloadProvider dowmProvider = SqlLiteDownloadProvider.getInstance(DownloadManager.getInstance());
						List<AreaInfoBean> list = areaListApiBean.data.getList();

						ArrayList<AreaInfoBean> areas = new ArrayList<>();

						// The tree is flattened so that each province, city and district becomes
						// one row. The table is then replaced wholesale rather than merged.
						flattenAreas(areas, list);

						long startTime1 = System.currentTimeMillis();

						//清空表，重复写入
						dowmProvider.clearAreas();

						//写入数据库
						dowmProvider.insertAreas(areas);

						long endTime1 = System.currentTimeMillis();

						// Key and value are filled only when the server list is non-empty and a
						// version was fetched. Otherwise an entity with no key or value is passed
						// to saveSystemProperty.
						SystemPropertyEntity areaVersion = new SystemPropertyEntity();

						if (areaListApiBean.data.getList().size()!=0){
							if(areaVersionProperty!=null) {
								areaVersion.setKey(areaVersionProperty.propName);
								areaVersion.setValue(areaVersionProperty.propValue);

							}
						}

						DatabaseManager.getInstance(App.getInstance()).saveSystemProperty(areaVersion);

						LogUtil.log("insert time","total time:" + (endTime1 - startTime1)+"  total:"+areas.size());
					}else{
						LogUtil.log(" areaListApiBean.errorMessage",areaListApiBean.errorMessage);
					}
					
				}
			}

			@Override
			public void onFailure(String url, String result, int statusCode) {


			}
		});
		HttpManager.getInstance().sendSigned(areaApi);
	}



	/**
	 * 将树状的地区列表平铺成一个 list 用于插入数据库
	 *
	 * @param areas 平铺后的地区列表
	 * @param areaList 树状结构的地区列表
	 */
	static void flattenAreas(List<AreaInfoBean> areas, List<AreaInfoBean> areaList) {
		// Flattening is depth-first pre-order, with each node added before its children. For
		// example, province P with cities C1 (districts D1, D2) and C2 gives [P, C1, D1, D2, C2].
		// The nodes are added as the same objects, with their subData still attached.
		for (AreaInfoBean a : areaList) {
			areas.add(a);
			List<AreaInfoBean> subData = a.getSubData();

			if (subData != null && subData.size() > 0) flattenAreas(areas, subData);
		}
	}

	private static void checkAreaVersion(final Context context) {

		String token = App.getInstance().getToken();

		// Without a token the version can't be queried, so the full list is fetched directly.
		if (!TextUtils.isEmpty(token)){

		ZJSJRequestParams params = new ZJSJRequestParams();
		params.put("propName", "area.data.version");
		params.put("tokenId", token);

		GetSystemPropertyApi mGetSystemPropertyApi = new GetSystemPropertyApi(params,new HttpListener() {
			@Override
			public void onSuccess(String url, String result, int statusCode) {
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(result);
					String code = jsonObject.optString("code");
					String errorMessage = jsonObject.optString("errorMessage");
					// "000" is treated as success; any other code falls through to a full download
					// below.
					if("000".equals(code)){
						PropertyApiEntity propertyApiEntity = GsonUtil.fromJson(result, PropertyApiEntity.class);
						if (propertyApiEntity.data.size() > 0) {
							areaVersionProperty = propertyApiEntity.data.get(0);
							SystemPropertyEntity areaVersion = DatabaseManager.getInstance(App.getInstance()).loadSystemProperty("area.data.version");
							// When a stored version exists, the list is downloaded only if it
							// differs from the server's, otherwise the existing table is kept. A
							// missing or empty stored version also leads to a download.
							if (areaVersion != null &&!TextUtils.isEmpty(areaVersion.getValue())){

								LogUtil.log("数据库中的省市区的版本==",areaVersion.getValue());
								//判断数据库中版本号是否跟后台一致，一致直接取数据库存储的值，否则调用接口
								if (!TextUtils.equals(areaVersion.getValue(),propertyApiEntity.data.get(0).propValue)){
									fetchAreaList(context);
								}

							} else{
								fetchAreaList(context);
							}
						} else{
							fetchAreaList(context);

						}

					}else{

						fetchAreaList(context);
					}

				} catch (JSONException e) {
					// A malformed response is only printed. Unlike the other failure paths, it
					// does not start a download.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String s, String s1, int i) {

				// A network failure also falls back to a full download.
				fetchAreaList(context);
			}
		});
		HttpManager.getInstance().sendSigned(mGetSystemPropertyApi);
		}else{
			fetchAreaList(context);
		}
	}

	public static void loadAreas() {
		DownloadManager dm = DownloadManager.getInstance();
		SqlLiteDownloadProvider provider = SqlLiteDownloadProvider.getInstance(dm);
		//本地没有数据  再加载应用中的数据压入数据库
		List<AreaInfoBean> areaInfoBeans = provider.queryAreas(null,null,null,null,null, null);

		// An empty table is seeded from the asset and queried again. A null result skips seeding
		// but is still iterated below, so queryAreas must return a list.
		if (areaInfoBeans!=null&&areaInfoBeans.size() == 0){
			importAreasFromAssets();
			areaInfoBeans = provider.queryAreas(null,null,null,null,null, null);
		}
		// Every area is indexed by id before building, because buildAreaTree finds a city's or
		// district's parents through areaById whatever the row order.
		for (AreaInfoBean a : areaInfoBeans) {
			areaById.put(a.getId(), a);
		}
		buildAreaTree(areaInfoBeans);
	}

	public static void buildAreaTree(List<AreaInfoBean> areaInfoBeans) {
		for (AreaInfoBean a : areaInfoBeans) {
			String type = a.getType();
			// Types other than 2, 3 and 4 are ignored. A province only needs its entry created.
			// Cities and districts create any missing province or city entry on the way, so a
			// child may come before its parent in the list.
			if (TextUtils.equals("2",type)) { // 省份
				getProvinceMap(a);
			} else if (TextUtils.equals("3",type)) { // 城市
				int parentId = a.getParentId();
				AreaInfoBean province = areaById.get(parentId);
				Map<AreaInfoBean, List<AreaInfoBean>> provinceMap = getProvinceMap(province);
				getDistrictList(provinceMap, a);
			} else if (TextUtils.equals("4",type)) { // 地区
				int areaId = a.getParentId();
				AreaInfoBean cityInfo = areaById.get(areaId);
				// The parent chain is read directly: a district's parent must be a loaded city,
				// and that city's parent a loaded province. Otherwise cityInfo is null and
				// getParentId throws.
				int provinceId = cityInfo.getParentId();
				AreaInfoBean province = areaById.get(provinceId);
				Map<AreaInfoBean, List<AreaInfoBean>> provinceMap = getProvinceMap(province);
				List<AreaInfoBean> districtList = getDistrictList(provinceMap, cityInfo);
				// The contains check keeps a district listed only once, even if it appears twice
				// in the input.
				if (!districtList.contains(a)) {
					districtList.add(a);
				}
			}
		}
		// Because the index is emptied here, calling buildAreaTree again without refilling
		// areaById finds no parents. loadAreas refills it before each build.
		areaById.clear();
	}

	private static Map<AreaInfoBean,List<AreaInfoBean>> getProvinceMap(AreaInfoBean province) {
		// This returns the existing city map for the province, or creates and registers an empty
		// one. getDistrictList below works the same way one level down.
		Map<AreaInfoBean,List<AreaInfoBean>> provinceMap = areaTree.get(province);
		if (provinceMap == null) {
			provinceMap = new LinkedHashMap<>();
			areaTree.put(province,provinceMap);
		}
		return provinceMap;
	}

	private static List<AreaInfoBean> getDistrictList(Map<AreaInfoBean,List<AreaInfoBean>> provinceMap, AreaInfoBean cityInfo) {
		List<AreaInfoBean> districtList = provinceMap.get(cityInfo);
		if (districtList == null) {
			districtList = new ArrayList<>();
			provinceMap.put(cityInfo,districtList);
		}
		return districtList;
	}

	public static Map<AreaInfoBean,Map<AreaInfoBean,List<AreaInfoBean>>> getAreaTree() {
		// An empty tree triggers a load, so the first call does database work, and possibly the
		// asset import, on the calling thread. If the table and the asset both stay empty, the
		// load is retried on every call.
		if(areaTree.size() == 0) {
			loadAreas();
		}
		return areaTree;
	}

	public static void clearCache() {
		// Both caches are cleared so that the next getAreaTree call rebuilds from the database,
		// for example after fetchAreaList has replaced the table.
		areaTree.clear();
		areaById.clear();
	}
}
