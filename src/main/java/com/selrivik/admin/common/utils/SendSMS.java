/*
 * Sends SMS by posting a signed JSON request to an HTTP endpoint, and offers a separate GET helper
 * that returns a response as text. sendSMS tags the content, stamps the time and signs name,
 * content, time and hashed password with MD5; the static fields give every call its endpoint and
 * account.
 */
package com.selrivik.admin.common.utils;

import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.digest.MD5;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Component
public class SendSMS {


    /*短信服务地址*/
    static String httpUrl = System.getProperty("sms.httpUrl", "http://127.0.0.1:8001/sms");
    static String userName = "YOUR_SMS_USERNAME";
    /**
     * Not put in the request; only its MD5 hex enters the signature.
     */
    static String passWord = "YOUR_SMS_PASSWORD";



    public static void main(String[] args) {
        ArrayList<String> phoneList = new ArrayList<>();
        phoneList.add("13800000000");
        String content = "测试结果";
        sendSMS(phoneList,content);
    }


    /**
     * 请求发送短信
     *
     * @param mobiles
     * @param content
     */
    public static void sendSMS(ArrayList<String> mobiles, String content) {
        RestTemplate restTemplate = new RestTemplate();
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        Map params = new HashMap<>();

        //格式化content
        content = "【示例公司】" + content;

        // Sent as a number and also joined into the signed string as decimal text, so both must
        // use this one value.
        long timestamp = System.currentTimeMillis();
        params.put("userName", userName);
        params.put("content", content);
        params.put("phoneList", mobiles);
        params.put("timestamp", timestamp);


        // 签名：MD5(用户名 + 内容 + 时间戳 + MD5(密码))
        MD5 md5 = SecureUtil.md5();
        String md5PassWord = md5.digestHex(passWord);
        // Signs the prefixed content, exactly as sent; e.g. user "u", content "Px" and time 1000
        // give the MD5 of "uPx1000" followed by the 32-digit password hex.
        String sign = md5.digestHex(userName + content + timestamp + md5PassWord);
        params.put("sign", sign);

        System.out.println(params.toString());

        HttpEntity<Map> requestEntity = new HttpEntity<>(params, headers);
        // Error statuses throw under RestTemplate's default handler, and nothing here catches
        // them.
        ResponseEntity<String> responseEntity = restTemplate.postForEntity(httpUrl + "/api/sendMessage", requestEntity, String.class);
        String responseBody = responseEntity.getBody();
        System.out.println(responseBody);
    }

    /**
     * @param httpUrl
     * @param httpArg
     * @return 返回数据，失败时为null
     */
    public static String request(String httpUrl, String httpArg) {
        BufferedReader reader = null;
        String result = null;
        StringBuffer sbf = new StringBuffer();
        // httpArg is appended unchanged, so it must already be an encoded query; ("h", "a=1")
        // requests h?a=1.
        httpUrl = httpUrl + "?" + httpArg;
        try {
            URL url = new URL(httpUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            InputStream is = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String strRead = null;
            while ((strRead = reader.readLine()) != null) {
                sbf.append(strRead);
                // Every line, the last too, gains CRLF, so response lines x and y return x CRLF y
                // CRLF.
                sbf.append("\r\n");
            }
            reader.close();
            result = sbf.toString();
        } catch (Exception e) {
            // Failures are only printed; the caller then gets null.
            e.printStackTrace();
        }
        return result;
    }
}
