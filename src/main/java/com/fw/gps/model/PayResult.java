/*
 * Splits Alipay's result string on semicolons and keeps the text inside the braces of resultStatus
 * and result; memo and any other part are ignored.
 */
package com.fw.gps.model;

/**
 * Alipay's result string "resultStatus={...};result={...};memo={...}" split into its values.
 */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus="))
				resultStatus = valueOf(part);
			else if (part.startsWith("result="))
				result = valueOf(part);
		}
	}

	private static String valueOf(String part) {
		// Example: for "resultStatus={9000}", indexOf("={") + 2 is 14 and lastIndexOf("}") is 18,
		// so the value is "9000".
		return part.substring(part.indexOf("={") + 2, part.lastIndexOf("}"));
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
