/*
 * Turns an HTTP response from the platform into a model object: the body is read into one string,
 * a leading BOM is removed, and the endpoint URL picks a JSONParse method. Several endpoints share
 * a parser, so the caller must cast the returned Object according to the URL it sent.
 */
package com.zaldevo.http;

import com.zaldevo.config.WebApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;

public class ApiResponseFactory {

	public static final String LOGTAG = "ApiResponseFactory";
	public static final boolean DEBUG = false;

	/**
	 * Picks a parser by exact string equality with a WebApi constant. Any exception while parsing,
	 * a null webApi included, is caught and gives null. URLs with no branch also give null.
	 */
	public static Object handleResponse(String webApi, HttpResponse response)
	{
		Object object = null;
		// Reading and BOM removal sit outside the try, so only IOException is absorbed, as an
		// empty string; that empty string then reaches the parser, new JSONObject("") throws, and
		// the catch below turns it into null.
		String json = inputStreamToString(HttpUtils.getInputStreamResponse(response));
		json = clearBom(json);
		try
		{
			if (webApi.equals(WebApi.ACTION_INIT))
			{
				object = JSONParse.parseInitMsg(json);
			}

			else if (webApi.equals(WebApi.ACTION_UPDATE))
			{
				object = JSONParse.parseUpdateApp(json);
			}
			else if (webApi.equals(WebApi.ACTION_SMS))
			{
				object = JSONParse.parseRequestSMS(json);
			}
			else if (webApi.equals(WebApi.ACTION_REGISTER))
			{
				object = JSONParse.parseRegister(json);
			}
			else if (webApi.equals(WebApi.ACTION_LOGON))
			{
				// Login reuses the register parser, as does fusion login further down, so all
				// three endpoints yield a LoginMessage.
				object = JSONParse.parseRegister(json);
			}
			else if (webApi.equals(WebApi.ACTION_GETPAY))
			{
				object = JSONParse.parseGetPay(json);
			}
			else if (webApi.equals(WebApi.ACTION_CENTERTOPAY))
			{
				object = JSONParse.parseCenterToPay(json);
			}
			else if (webApi.equals(WebApi.ACTION_LOGINOUT))
			{
				object = JSONParse.parseLoginout(json);
			}
			else if (webApi.equals(WebApi.ACTION_RESETPWD))
			{
				// Password reset, like logout and the two fusion result calls below, carries only
				// result and msg, so it gets a plain Msg.
				object = JSONParse.parseLoginout(json);
			}
			else if (webApi.equals(WebApi.ACTION_ROLEINFO))
			{
				object = JSONParse.parseInitMsg(json);
			}
			else if (webApi.equals(WebApi.ACTION_FUSIONINIT))
			{
				object = JSONParse.parseInitMsg(json);
			}
			else if (webApi.equals(WebApi.ACTION_FUSIONLOGIN))
			{
				object = JSONParse.parseRegister(json);
			}
			else if (webApi.equals(WebApi.ACTION_FUSIONPAY))
			{
				object = JSONParse.parseFusionpay(json);
			}
			else if (webApi.equals(WebApi.ACTION_FUSIONVERBACK) || webApi.equals(WebApi.ACTION_THIRDINFO))
			{
				object = JSONParse.parseLoginout(json);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	private static String inputStreamToString(InputStream in) {
		StringBuilder builder = new StringBuilder();
		// readLine drops line terminators, so the lines are joined with nothing between them;
		// try-with-resources closes the reader and with it the response stream.
		try (BufferedReader reader = new BufferedReader(
					new InputStreamReader(in))) {
			String s = "";
			while ((s = reader.readLine()) != null) {
				builder.append(s);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
		return builder.toString();
	}

	//UTF-8文本开头可能带有BOM(Byte Order Mark)，需要在读入后将其过滤掉，否则无法转换为json。
	private static String clearBom(String text) {
		String result = text;
		if (text.startsWith("\uFEFF")) {
			//过滤掉BOM(Byte Order Mark)
			int byteOrderMarkLength = 1;
			result = text.substring(byteOrderMarkLength);
		}
		return result;

	}

}
