/*
 * Wraps android.util.Log behind one global threshold: each method prints only when the static
 * level is at or below its own level constant. With the default LEVEL_NONE (7), nothing prints
 * until setLevel lowers it. Message methods run fmt through String.format when args is non-null,
 * replace a null result with "", and forward to a Log method, with f and event both going to
 * Log.w. getInvokeStack locates the caller's stack frame past MDLog and an optional wrapper class.
 * SYS_INFO captures build fields once at class load.
 */
package com.galravan.baseutil.log;

import android.content.Context;
import android.util.Log;

/**
 * 提供一组 类Log 的接口
 */
public class MDLog {

	/** 日志等级，详细log等级，最低 */
	public static final int LEVEL_VERBOSE   = 0;
	/** 日志等级，debug 信息等级 */
	public static final int LEVEL_DEBUG     = 1;
	/** 打印级别，可显示一般化信息 */
	public static final int LEVEL_INFO      = 2;
	/** 打印级别，可显示事件日志 */
	public static final int LEVEL_EVENT     = 3;
	/** 打印级别，可显示警告信息 */
	public static final int LEVEL_WARNING   = 4;
	/** 打印级别，可显示错误信息 */
	public static final int LEVEL_ERROR     = 5;
	/** 打印级别，可显示严重错误信息 */
	public static final int LEVEL_FATAL     = 6;
	/** 打印级别，none */
	public static final int LEVEL_NONE      = 7;

	/**
	 * First index of Thread.getStackTrace() that getInvokeStack inspects; frames below it are
	 * skipped.
	 */
	public static final int STACK_OFFSET    = 4;

	/**
	 * Compared against each method's constant. For example, setLevel(LEVEL_WARNING) lets w, e, f
	 * and printErrStackTrace print while i, d, v and event stay silent.
	 */
	public static int level = LEVEL_NONE;
	public static boolean isOpenStackInfo = false;
	/**
	 * Read only by getInvokeStack, to step over frames of a caller's own logging wrapper class.
	 */
	public static Class<?> logWrapperClass;
	public static Context toastSupportContext;

public static int getLogLevel (){
	return LEVEL_NONE;
}

	public static void setOpenStackInfo(boolean isOpenStackInfo) {
		MDLog.isOpenStackInfo = isOpenStackInfo;
	}

	public static boolean isOpenStackInfo() {
		return isOpenStackInfo;
	}

	public static void setLogWrapperClass(Class<?> logWrapperClass) {
		MDLog.logWrapperClass = logWrapperClass;
	}

	public static Class<?> getLogWrapperClass() {
		return logWrapperClass;
	}


	public static void setLevel(int level) {
		MDLog.level = level;
	}

	/**
	 * Passes "" with an empty argument array, so the output is just two spaces followed by the
	 * stack trace.
	 */
	public static void printErrStackTrace(String tag, Throwable t) {
		printErrStackTrace(tag, t, "");
	}

	public static void printErrStackTrace(String tag, Throwable t, String fmt,
			Object... args) {
		// Uses the same threshold as e.
		if (level <= LEVEL_ERROR) {
			if (fmt == null) {
				fmt = "";
			}

			if (args != null) {
				fmt = String.format(fmt, args);
			}

			if (fmt == null) {
				fmt = "";
			}
			// Message and trace are emitted as a single Log.e entry.
			fmt = fmt + "  " + android.util.Log.getStackTraceString(t);
			Log.e(tag, fmt);
		}

	}

	/**
	 * Passing null as the varargs array makes args null, so the message skips String.format and
	 * any '%' in it prints literally instead of being parsed.
	 */
	public static void f(String tag, String message) {
		f(tag, message, null);
	}

	public static void e(String tag, String message) {
		e(tag, message, null);
	}

	public static void w(String tag, String message) {
		w(tag, message, null);
	}

	public static void i(String tag, String message) {
		i(tag, message, null);
	}

	public static void d(String tag, String message) {
		d(tag, message, null);
	}

	public static void v(String tag, String message) {
		v(tag, message, null);
	}

	/**
	 * Gated by LEVEL_FATAL but written through Log.w.
	 */
	public static void f(String tag, String fmt, Object... args) {
		if (level <= LEVEL_FATAL) {
			if (args != null) {
				fmt = String.format(fmt, args);
			}
			if (fmt == null) {
				fmt = "";
			}
			Log.w(tag, fmt);
		}

	}

	public static void e(String tag, String fmt, Object... args) {
		if (level <= LEVEL_ERROR) {
			if (args != null) {
				fmt = String.format(fmt, args);
			}
			if (fmt == null) {
				fmt = "";
			}
			Log.e(tag, fmt);
		}

	}

	public static void w(String tag, String fmt, Object... args) {
		if (level <= LEVEL_WARNING) {
			if (args != null) {
				fmt = String.format(fmt, args);
			}
			if (fmt == null) {
				fmt = "";
			}
			Log.w(tag, fmt);
		}

	}

	public static void i(String tag, String fmt, Object... args) {
		if (level <= LEVEL_INFO) {
			if (args != null) {
				fmt = String.format(fmt, args);
			}
			if (fmt == null) {
				fmt = "";
			}
			Log.i(tag, fmt);
		}

	}

	public static void d(String tag, String fmt, Object... args) {
		if (level <= LEVEL_DEBUG) {
			if (args != null) {
				fmt = String.format(fmt, args);
			}
			if (fmt == null) {
				fmt = "";
			}
			Log.d(tag, fmt);
		}
	}

	public static void v(String tag, String fmt, Object... args) {
		if (level <= LEVEL_VERBOSE) {
			if (args != null) {
				fmt = String.format(fmt, args);
			}
			if (fmt == null) {
				fmt = "";
			}
			Log.v(tag, fmt);
		}
	}

	/**
	 * LEVEL_EVENT sits between info and warning; output goes through Log.w.
	 */
	public static void event(String tag, String fmt, Object... args) {
		if (level <= LEVEL_EVENT) {
			if (args != null) {
				fmt = String.format(fmt, args);
			}
			if (fmt == null) {
				fmt = "";
			}
			Log.w(tag, fmt);
		}
	}

	/**
	 * With a wrapper class set: returns the frame at STACK_OFFSET if it is neither the wrapper nor
	 * MDLog. If only that frame is, it returns the next one. If both are, it scans for the first
	 * frame after a wrapper frame that is not the wrapper. For example, offset frames MDLog,
	 * Wrapper, Wrapper, App return the App frame.
	 */
	public static StackTraceElement getInvokeStack() {
		StackTraceElement[] stackArray = Thread.currentThread().getStackTrace();

		if (null != logWrapperClass) {
			String wrapperClsName0 = stackArray[STACK_OFFSET].getClassName();
			String wrapperClsName1 = null;
			// On a short stack wrapperClsName1 stays null, so the equality checks below fail and
			// the next frame is returned.
			if ((STACK_OFFSET + 1) < (stackArray.length - 1)) {
				wrapperClsName1 = stackArray[STACK_OFFSET + 1].getClassName();
			}
			if (logWrapperClass.getName().equals(wrapperClsName0)
					|| MDLog.class.getName().equals(wrapperClsName0)) {
				if (logWrapperClass.getName().equals(wrapperClsName1)
						|| MDLog.class.getName().equals(wrapperClsName1)) {
					int len = stackArray.length;
					boolean meetLogWrapper = false;
					for (int i = STACK_OFFSET; i < len; i++) {
						String stackCtn = stackArray[i].getClassName();
						if (logWrapperClass.getName().equals(stackCtn)) {
							meetLogWrapper = true;
						} else {
							if (meetLogWrapper) {
								return stackArray[i];
							}
						}
					}
					// No non-wrapper frame follows a wrapper frame.
					return null;
				} else {
					return stackArray[STACK_OFFSET + 1];
				}
			} else {
				return stackArray[STACK_OFFSET];
			}

		} else {
			// Without a wrapper class, at most one MDLog frame is stepped over.
			String wrapperClsName = stackArray[STACK_OFFSET].getClassName();
			if (MDLog.class.getName().equals(wrapperClsName)) {
				return stackArray[STACK_OFFSET + 1];
			} else {
				return stackArray[STACK_OFFSET];
			}
		}
	}

	/**
	 * Reads like "VERSION.RELEASE:[...] VERSION.CODENAME:[...] ... USER:[...]", each value between
	 * brackets.
	 */
	public static final String SYS_INFO;
	static {
		StringBuilder sb = new StringBuilder();
		try {
			sb.append("VERSION.RELEASE:[" + android.os.Build.VERSION.RELEASE);
			sb.append("] VERSION.CODENAME:["
					+ android.os.Build.VERSION.CODENAME);
			sb.append("] VERSION.INCREMENTAL:["
					+ android.os.Build.VERSION.INCREMENTAL);
			sb.append("] BOARD:[" + android.os.Build.BOARD);
			sb.append("] DEVICE:[" + android.os.Build.DEVICE);
			sb.append("] DISPLAY:[" + android.os.Build.DISPLAY);
			sb.append("] FINGERPRINT:[" + android.os.Build.FINGERPRINT);
			sb.append("] HOST:[" + android.os.Build.HOST);
			sb.append("] MANUFACTURER:[" + android.os.Build.MANUFACTURER);
			sb.append("] MODEL:[" + android.os.Build.MODEL);
			sb.append("] PRODUCT:[" + android.os.Build.PRODUCT);
			sb.append("] TAGS:[" + android.os.Build.TAGS);
			sb.append("] TYPE:[" + android.os.Build.TYPE);
			sb.append("] USER:[" + android.os.Build.USER + "]");
		} catch (Throwable e) {
			e.printStackTrace();
		}
		SYS_INFO = sb.toString();
	}

	public static String getSysInfo() {
		return SYS_INFO;
	}
}
