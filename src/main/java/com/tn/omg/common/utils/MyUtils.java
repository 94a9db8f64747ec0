/*
 * Static helpers for an Android app. The save methods write a Bitmap as a JPEG under the external
 * storage root. Most of them then send media-scan broadcasts so the new file can be found. The
 * remaining methods turn numbers, codes and lists into display strings, or query the device for
 * free space, installed packages and an Alipay handler. File names come from the current time,
 * getSDPath supplies the base folder for the ohmgd saves, and a scan is only requested after the
 * stream has been closed.
 */
package com.tn.omg.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.model.ItIntroduce;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class MyUtils {

	/**
	 * 保存图片
	 *
	 * @param context
	 * @param bmp
	 */
	public static void saveBitmap(Context context, Bitmap bmp) {
		// Writes to an ohmygod folder rather than the ohmgd folder used by the other save methods,
		// uses full JPEG quality and sends no scan broadcast. Two calls within the same
		// millisecond produce the same name, and the later write replaces the earlier file.
		String dir = Environment.getExternalStorageDirectory() + "/ohmygod/";
		String fname = dir + System.currentTimeMillis() + ".jpg";
		File path = new File(dir);
		if (!path.exists()) {
			// mkdirs also creates any missing parent folders; its result is ignored, so a failure
			// only shows up as the FileNotFoundException caught below.
			path.mkdirs();
		}
		File my2code = new File(fname);
		FileOutputStream fout;
		try {
			fout = new FileOutputStream(my2code);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fout);
			fout.flush();
			fout.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		// When storage is not mounted sdDir stays null and an empty path is returned.
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		}
		return sdDir == null ? "" : sdDir.toString();

	}

	public static void saveFile(Bitmap bm, Context act) {
		// If storage is not mounted, getSDPath returns an empty string and dirpath becomes /ohmgd/
		// at the filesystem root.
		String dirpath = getSDPath() + "/ohmgd/";
		// The name uses whole seconds, so two saves within one second write the same file and the
		// later one wins; saveFiles and saveFile2 use milliseconds instead.
		long time = System.currentTimeMillis() / 1000;
		String fileName = time + ".jpg";
		File dirFile = new File(dirpath);
		if (!dirFile.exists()) {
			// mkdir creates only the last path segment, so it relies on the storage root already
			// existing.
			dirFile.mkdir();
		}
		try {
			File myCaptureFile = new File(dirpath + fileName);
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(myCaptureFile));
			try {
				bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
				bos.flush();
			} finally {
				bos.close();
			}

			// The per-file scan runs after the stream is closed so the scanner sees the complete
			// JPEG; sdScan then requests a scan for the storage root as well.
			fileScan(dirpath + fileName, act);

			sdScan(new File(getSDPath()), act);
			T.l("图片已保存到:" + dirpath + fileName);

		} catch (FileNotFoundException ex) {

			// Errors are only logged and not rethrown, so the caller gets no signal that the save
			// failed.
			L.e(Log.getStackTraceString(ex));

		} catch (IOException ex) {

			L.e(Log.getStackTraceString(ex));
		}

	}

	/**
	 * 保存图片
	 *
	 * @param bm
	 * @param act
	 */
	public static void saveFiles(Bitmap bm, Context act) {
		// Same steps as saveFile, except that the file name uses milliseconds.
		String dirpath = getSDPath() + "/ohmgd/";
		long time = System.currentTimeMillis();
		String fileName = time + ".jpg";
		File dirFile = new File(dirpath);
		if (!dirFile.exists()) {
			dirFile.mkdir();
		}
		try {
			File myCaptureFile = new File(dirpath + fileName);
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(myCaptureFile));
			try {
				bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
				bos.flush();
			} finally {
				bos.close();
			}

			fileScan(dirpath + fileName, act);

			sdScan(new File(getSDPath()), act);
			T.l("图片已保存到:" + dirpath + fileName);
		} catch (FileNotFoundException ex) {
			L.e(Log.getStackTraceString(ex));

		} catch (IOException ex) {

			L.e(Log.getStackTraceString(ex));
		}

	}

	/**
	 * 保存图片
	 *
	 * @param bm
	 * @param act
	 */
	public static void saveFile2(Bitmap bm, Context act) throws Exception {
		// Same steps as saveFiles but without catch blocks or a message afterwards: any
		// FileNotFoundException or IOException reaches the caller, and the scans run only when
		// writing succeeded.
		String dirpath = getSDPath() + "/ohmgd/";
		long time = System.currentTimeMillis();
		String fileName = time + ".jpg";
		File dirFile = new File(dirpath);
		if (!dirFile.exists()) {
			dirFile.mkdir();
		}

		File myCaptureFile = new File(dirpath + fileName);
		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(myCaptureFile));
		try {
			bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.flush();
		} finally {
			bos.close();
		}
		fileScan(dirpath + fileName, act);
		sdScan(new File(getSDPath()), act);
	}

	/**
	 * 通知系统扫描存储卡
	 *
	 * @param file
	 * @param context
	 */
	public static void sdScan(File file, Context context) {
		// On API 19 and above the media scanner is asked to scan the given file; older versions
		// instead get a MEDIA_MOUNTED broadcast for the whole external storage root, and the file
		// argument is not used.
		if (Build.VERSION.SDK_INT >= 19) {
			Intent mediaScanIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

			Uri contentUri = Uri.fromFile(file);

			mediaScanIntent.setData(contentUri);

			context.sendBroadcast(mediaScanIntent);
		} else {
			context.sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_MOUNTED,
					Uri.parse("file://" + Environment.getExternalStorageDirectory())));
		}

	}

	/**
	 * 文件扫描
	 *
	 * @param filePath
	 * @param context
	 */
	public static void fileScan(String filePath, Context context) {
		Uri data = Uri.parse("file://" + filePath);
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				data));
	}

	/**
	 * 格式化距离（米/千米）
	 *
	 * @param num
	 * @return
	 */
	public static String getDisNum(double num) {
		String res;
		DecimalFormat df = new DecimalFormat("######0");
		// Below 1000 the value is rounded to whole metres, so 850.6 gives "851m" and 999.6 gives
		// "1000m". Otherwise the value is shown in km with one decimal, so 12340 gives "12.3km".
		// Anything over 9,999,000 m gives ">9999km".
		if (num < 1000) {
			res = df.format(num) + "m";
		} else {
			if ((num / 1000) > 9999) {
				res = ">9999km";
			} else {
				DecimalFormat df2 = new DecimalFormat("######0.0");
				res = df2.format(num / 1000) + "km";
			}
		}
		return res;
	}

	/**
	 * 保留2位小数
	 *
	 * @param price
	 * @return
	 */
	public static String getOrderPrice(double price) {
		// Always two decimals, using DecimalFormat's default half-even rounding: 3 gives "3.00"
		// and 1.5 gives "1.50".
		DecimalFormat df = new DecimalFormat("######0.00");
		return df.format(price);
	}

	/**
	 * 截断保留2位小数
	 *
	 * @param price
	 * @return double
	 */
	@SuppressWarnings("unused")
	public static double getOrderPriceToDouble(double price) {
		DecimalFormat df = new DecimalFormat("######0.00");
		// valueOf goes through the double's shortest decimal form, so 1.239 stays 1.239.
		// ROUND_DOWN then truncates toward zero: 1.239 gives 1.23 and -1.239 gives -1.23.
		BigDecimal bd = BigDecimal.valueOf(price);
		bd = bd.setScale(2, BigDecimal.ROUND_DOWN); // 保留2位小数
		return bd.doubleValue();
	}

	/**
	 * 保留2位小数
	 *
	 * @param price
	 * @return BigDecimal
	 */
	public static BigDecimal getOrderPriceForBigDecimal(BigDecimal price) {
		// Half-down keeps an exact half on the lower side, so 1.245 gives 1.24 and 1.246 gives
		// 1.25; a null price throws NullPointerException.
		return price.setScale(2, BigDecimal.ROUND_HALF_DOWN);
	}

	public static String getOrderPrice2(double price) {
		String res = null;
		// intValue truncates, so whole values print without decimals (5.0 gives "5") and others
		// get two decimals (5.5 gives "5.50"). Values outside the int range are clamped by
		// intValue, so they take the decimal branch.
		if (new Double(price).intValue() - price == 0) {
			res = "" + new Double(price).intValue();
		} else {
			DecimalFormat df = new DecimalFormat("######0.00");
			res = df.format(price);
		}
		return res;
	}

	/**
	 * 获取内存信息
	 *
	 * @param context
	 * @param path
	 * @return
	 */
	public static double getMemoryInfo(Context context, File path) {
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize(); // 获取单个数据块的大小(Byte)
		long totalBlocks = stat.getBlockCount(); // 获取数据总数
		long availableBlocks = stat.getAvailableBlocks(); // 获取空闲数据块的数量
		Formatter.formatFileSize(context, totalBlocks
				* blockSize); // 把以Byte为单位的容量转换成KB或者MB
		Formatter.formatFileSize(context,
				availableBlocks * blockSize);
		// Returns available space in MiB: 1,000,000 free blocks of 4096 bytes gives 4,096,000,000
		// / 1024 / 1024 = 3906.25.
		double avail = availableBlocks * blockSize * 1.0f / 1024 / 1024;
		return avail;
	}

	public static String getFirstImgURL(List<ItIntroduce> data) {
		String res = "http://cdn.example/Public/Images/logo.png";
		if (data != null && !data.isEmpty()) {
			// Elements are checked in list order and the first one whose type is "img" wins; with
			// no match the default logo address is returned. An element with a null type throws
			// NullPointerException.
			for (ItIntroduce t : data) {
				if (t.getType().equals("img")) {
					res = t.getUrl();
					break;
				}
			}
		}
		return res;
	}

	public static String getFirstBannerImage(String[] goodsPics) {
		String res = "http://cdn.example/Public/Images/logo.png";
		if (goodsPics != null && goodsPics.length != 0) {
			// The first entry is returned as is, even if it is null or empty.
			res = goodsPics[0];
		}
		return res;
	}

	public static String formatAttention(long attenCount) {
		String str = "";
		if (attenCount < 10000) {
			str = attenCount + "人气";
		} else {
			// Adding 5000 before integer division rounds to the nearest ten thousand: 14999 gives
			// 19999 / 10000 = 1, and 15000 gives 2.
			attenCount = attenCount + 5000;
			long atten = attenCount / 10000;
			str = atten + "万人气";
		}
		return str;
	}

	public static String formatCode(String code) {
		String newCode = "";
		if (!TextUtils.isEmpty(code)) {
			int count = code.length();
			// Splits the code into blocks of four characters joined by two spaces, so "123456789"
			// gives "1234  5678  9". When the length is a multiple of four there is no trailing
			// gap: "12345678" gives "1234  5678". Null or empty input gives "".
			for (int i = 0; i < count; i = i + 4) {
				if (count <= i + 4) {
					newCode += code.substring(i, count);
				} else {
					newCode += code.substring(i, i + 4) + "  ";
				}
			}
		}
		return newCode;
	}

	public static String getUploadURL(String packName) {
		TelephonyManager telephonyManager = (TelephonyManager) AppContext
				.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId needs the READ_PHONE_STATE permission and can return null, which would then
		// appear as the text "null" in the name.
		String deviceID = telephonyManager.getDeviceId();
		return packName + "IMG" + deviceID + "_" + System.currentTimeMillis()
				+ ".jpg";
	}

	public static String getBigDecimalVal(BigDecimal bigDecimal) {
		if (bigDecimal == null) {
			return "0";
		} else {
			// 获取当前数字是否包含小数位
			return (bigDecimal.abs().doubleValue() > bigDecimal.abs().intValue()) ? (bigDecimal
					.setScale(2, BigDecimal.ROUND_HALF_DOWN) + "") : (bigDecimal.intValue() + "");
		}
	}

	public static String getRewardTip(BigDecimal discount) {
		// compareTo ignores scale, so 0.00 also counts as zero; a discount of 5.5 gives the tip
		// with "5.50%".
		if (discount == null || discount.compareTo(BigDecimal.ZERO) == 0) {
			return "不进入折返";
		} else {
			String limit = getBigDecimalVal(discount) + "%";
			return "折返至" + limit;
		}
	}

	/**
	 * 1为微信，2为QQ,3为新浪微博
	 *
	 * @param openType
	 * @return
	 */
	public static String getOpenType(int openType) {
		// Codes other than 1, 2 and 3 give an empty string.
		return (openType == 1) ? "微信" : ((openType == 2) ? "QQ" : ((openType == 3) ? "新浪微博" : ""));
	}

	/**
	 * 判断性别
	 *
	 * @param sex
	 * @return
	 */
	public static int getSexTypeValue(String sex) {
		int sexType = 0;
		if (!TextUtils.isEmpty(sex)) {
			// Input is trimmed before comparing; "女" gives 2, "男" gives 1, and any other text,
			// including null or empty, gives 0.
			if (sex.trim().equals("女")) {
				sexType = 2;
			} else if (sex.trim().equals("男")) {
				sexType = 1;
			}
		} else {
			sexType = 0;
		}
		return sexType;
	}

	/**
	 * 判断某个APP是否安装过
	 *
	 * @param context
	 * @param application
	 * @return
	 */
	public static boolean isAppInstall(Context context, String application) {
		boolean isInstall = false;
		PackageManager packageManager = context.getPackageManager();
		// 获取所有已安装程序的包信息
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equals(application)) {
					isInstall = true;
					break;
				}
			}
		}
		return isInstall;
	}

	/**
	 * 判断支付宝是否安装过
	 *
	 * @return
	 */
	public static boolean checkAliPayInstalled(Context context) {

		Uri uri = Uri.parse("alipays://platformapi/startApp");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// Checks whether any activity can handle the alipays scheme URI, rather than looking up a
		// package name.
		ComponentName componentName = intent.resolveActivity(context
				.getPackageManager());
		return componentName != null;
	}

	public static ArrayList<String> getList(String str) {
		ArrayList<String> list = new ArrayList<>();
		if (!TextUtils.isEmpty(str)) {
			// Every space is removed before splitting, so "a, b ,c" gives [a, b, c]. split drops
			// trailing empty items, so "a,b," gives [a, b], but ",a" keeps an empty first item.
			str = str.replace(" ", "");
			List<String> _list = Arrays.asList(str.split(","));
			if (_list != null && _list.size() > 0) {
				for (int i = 0; i < _list.size(); i++) {
					list.add(_list.get(i));
				}
			}
		}
		return list;
	}

	public static ArrayList<String> getDivideList(String str, String mark) {
		ArrayList<String> list = new ArrayList<>();
		if (!TextUtils.isEmpty(str)) {
			str = str.replace(" ", "");
			// mark is treated as a regular expression by split, so characters such as | or . act
			// as metacharacters rather than literal separators.
			List<String> _list = Arrays.asList(str.split(mark));
			if (_list != null && _list.size() > 0) {
				for (int i = 0; i < _list.size(); i++) {
					list.add(_list.get(i));
				}
			}
		}
		return list;
	}

	public static String setupName(List<String> list, String mark) {
		StringBuilder name = new StringBuilder();
		for (String n : list) {
			// The check looks at the text built so far, so leading empty items add no separator:
			// ["", "a", "b"] with "," gives "a,b". A null list throws.
			if (TextUtils.isEmpty(name.toString())) {
				name.append(n);
			} else {
				name.append(mark).append(n);
			}
		}
		return name.toString();
	}

	/**
	 * 获取订单状态
	 *
	 * @param status
	 * @return
	 */
	public static String getOrderStatus(int status) {
		// Codes 1 to 8 map to short order labels; any other code returns null, so callers need a
		// null check before display.
		String orderStatus = null;
		if (status == 1) {
			orderStatus = "待支付";
		} else if (status == 2) {
			orderStatus = "付款中";
		} else if (status == 3) {
			orderStatus = "待发货";
		} else if (status == 4) {
			orderStatus = "待收货";
		} else if (status == 5) {
			orderStatus = "已完成";
		} else if (status == 6) {
			orderStatus = "退货中";
		} else if (status == 7) {
			orderStatus = "退款中";
		} else if (status == 8) {
			orderStatus = "已关闭";
		}
		return orderStatus;
	}

	/**
	 * 获取订单退款状态
	 *
	 * @param status
	 * @return
	 */
	public static String getOrderRefundStatus(int status) {
		// Covers codes 1 to 12, with codes 4 and 8 mapping to the same text; unknown codes return
		// null.
		String orderStatus = null;
		if (status == 1) {
			orderStatus = "退款中";
		} else if (status == 2) {
			orderStatus = "退款结束";
		} else if (status == 3) {
			orderStatus = "退货中";
		} else if (status == 4) {
			orderStatus = "待买家发货";
		} else if (status == 5) {
			orderStatus = "待平台收货并退款";
		} else if (status == 6) {
			orderStatus = "退货结束";
		} else if (status == 7) {
			orderStatus = "换货中";
		} else if (status == 8) {
			orderStatus = "待买家发货";
		} else if (status == 9) {
			orderStatus = "待平台收货 ";
		} else if (status == 10) {
			orderStatus = "待平台发货";
		} else if (status == 11) {
			orderStatus = "待买家收货";
		} else if (status == 12) {
			orderStatus = "换货结束";
		}
		return orderStatus;
	}

	/**
	 * 获取订单详情状态
	 *
	 * @param status
	 * @return
	 */
	public static String getOrderDetailStatus(int status) {
		// Codes 1 to 8 map to the longer detail-page wording; other codes return null.
		String orderStatus = null;
		if (status == 1) {
			orderStatus = "等待买家付款";
		} else if (status == 2) {
			orderStatus = "买家付款中";
		} else if (status == 3) {
			orderStatus = "等待平台发货";
		} else if (status == 4) {
			orderStatus = "平台已发货";
		} else if (status == 5) {
			orderStatus = "交易完成 ";
		} else if (status == 6) {
			orderStatus = "退货中";
		}  else if (status == 7) {
			orderStatus = "退款中";
		}  else if (status == 8) {
			orderStatus = "己关闭";
		}
		return orderStatus;
	}

	/**
	 * 获取订单退货退款状态
	 *
	 * @param status
	 * @return
	 */
	public static String getOrderRefundDetailStatus(int status) {
		// Return and refund progress for codes 1 to 8; anything else returns null.
		String orderStatus = null;
		if (status == 1) {
			orderStatus = "退货中：等待平台审核";
		} else if (status == 2) {
			orderStatus = "退货中：平台审核通过，待买家发货";
		} else if (status == 3) {
			orderStatus = "退货结束：平台审核不通过，退货失败";
		} else if (status == 4) {
			orderStatus = "退货中：等待平台收货并退款";
		} else if (status == 5) {
			orderStatus = "退货中：货己收到，开始退款";
		} else if (status == 6) {
			orderStatus = "退货中：退款中";
		}  else if (status == 7) {
			orderStatus = "退货结束：退款成功";
		}  else if (status == 8) {
			orderStatus = "退款失败";
		}
		return orderStatus;
	}

	/**
	 * 获取订单换货状态
	 *
	 * @param status
	 * @return
	 */
	public static String getOrderExchangeGoodsStatus(int status) {
		// Exchange progress for codes 1 to 7 only; code 8 or any other value returns null.
		String orderStatus = null;
		if (status == 1) {
			orderStatus = "换货中:  等待平台审核";
		} else if (status == 2) {
			orderStatus = "换货中：平台审核通过，待买家发货";
		} else if (status == 3) {
			orderStatus = "换货结束：平台审核不通过，换货失败";
		} else if (status == 4) {
			orderStatus = "换货中：等待平台收货";
		} else if (status == 5) {
			orderStatus = "换货中：平台己收货,等待平台发货";
		} else if (status == 6) {
			orderStatus = "换货中：平台己发货,待买家收货";
		}  else if (status == 7) {
			orderStatus = "换货结束：换货成功";
		}
		return orderStatus;
	}
}
