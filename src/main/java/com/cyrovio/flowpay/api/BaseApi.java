/*
 * Builds, signs and sends form-encoded HTTP POST requests for API subclasses and turns the JSON
 * answers into typed objects or FPAPIException errors. The main path runs from requestAs or
 * request into prepareRequest, which calls requestText (tracking info, identifier setup,
 * RequestParamsBuilder signing), then checkFrequency, then buildSignedRequest. execute then sends
 * the Request through ApiClient and hands a successful body to parseResponse, or a failed one to
 * checkResponse. requestEncrypted and post2 skip that path and build their bodies with
 * buildEncryptedRequest or buildPlainRequest instead. initSessionKey keeps an identifier in the
 * static AppConstants.uuid, and writeCacheFiles mirrors it to files on storage; the path field is
 * instance state written by requestText and buildEncryptedRequest and read by buildSignedUrl.
 */
package com.cyrovio.flowpay.api;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bestpay.encrypt.RSA;
import com.cn21.android.BaseResponse;
import com.cn21.android.util.AppSettings;
import com.cn21.cb.jni.JniCB;
import com.cn21.msclib.Helper;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.config.ApiCredentials;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.GzipUtils;
import com.cyrovio.flowpay.utils.JsonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.RequestParamsBuilder;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import io.michaelrocks.paranoid.Obfuscate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CancellationException;
import java.util.zip.GZIPInputStream;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

@Obfuscate
public abstract class BaseApi {
	/**
	 * Holds the path of the most recent requestText or buildEncryptedRequest call on this
	 * instance; buildSignedUrl reads it right after requestText sets it.
	 */
	private String path = io.michaelrocks.paranoid.Deobfuscator.getString(862); // 签名用的路径
    /**
     * Paths that checkFrequency rate-limits; matching is exact string equality through
     * List.contains, and the array is static, so it is shared by every subclass.
     */
    private static String[] restrictedPaths = {io.michaelrocks.paranoid.Deobfuscator.getString(910),
            io.michaelrocks.paranoid.Deobfuscator.getString(911), io.michaelrocks.paranoid.Deobfuscator.getString(912),
            io.michaelrocks.paranoid.Deobfuscator.getString(913), io.michaelrocks.paranoid.Deobfuscator.getString(914),
            io.michaelrocks.paranoid.Deobfuscator.getString(915), io.michaelrocks.paranoid.Deobfuscator.getString(916)};  // 需要做重复请求限制的接口
    /**
     * Picks the 1 to 9 insertion position used when initSessionKey has to create a new identifier.
     */
    private Random random = new Random();
    /**
     * Stays null until initSessionKey or writeCacheFiles first needs the names; both fill it from
     * the same four JniCB calls in the same order.
     */
    private String[] cacheFileNames = null;
	
	protected BaseApi() {
	}

    /**
     * Throws FPAPIException with code 3 whenever msg ends up non-empty. When there is no account,
     * or its token is empty, the message is the preLogin resource.
     */
    protected void checkLogin() throws IOException
    {
        // The network check runs first, so an offline device fails here before the login state is
        // looked at.
        AppCommonUtils.checkNetworkOrThrow();
        String msg = io.michaelrocks.paranoid.Deobfuscator.getString(863);
        if (AppApplication.account==null||TextUtils.isEmpty(AppApplication.account.flpToken))
        {
            msg = AppApplication.instance.getResources().getString(R.string.preLogin);
        }
        if (!TextUtils.isEmpty(msg))
        {
            throw new FPAPIException(3, msg);
        }
    }
	
	/**
	 * The order matters: tracking info, then the identifier in AppConstants.uuid, then this.path,
	 * then signing. Anything that signs or reads this.path can rely on those being set.
	 */
	protected String requestText(Map<String, String> args, String hostBase, String path, int type) {
		new AppCommonUtils().initTrackingInfo(path);
		initSessionKey();
        RequestParamsBuilder builder = new RequestParamsBuilder();
		this.path = path;
		return builder.signRequest(args, hostBase, path);
	}

    /**
     * Always asks for verification, so the signed body gets the compressed field and the verify
     * headers.
     */
    protected <T> T requestAs(Map<String, String> args, String hostBase, String path, int type, Class<T> classtype)
            throws CancellationException, FPAPIException {
        return request(args, hostBase, path, type, classtype,true);
    }

    protected <T> T request(Map<String, String> args, String hostBase, String path, int type, Class<T> classtype,
                            boolean needVerify) throws CancellationException, FPAPIException {
        // Builds the request, with its signing and duplicate check, and only then sends it; a
        // rejected duplicate never reaches the network.
        Request requestObj = prepareRequest(args, hostBase, path, type,needVerify);
        return execute(requestObj, classtype);
    }

    /** A signed call with the given name-value pairs (and the sign-in, if asked and present); failed answers throw. */
    protected <T> T post(String hostBase, String path, boolean auth, Class<T> type, String... pairs) throws IOException {
        // The token and userId are added only when auth is requested and a token exists; otherwise
        // the call still goes out, just without them.
        Map<String, String> params = new HashMap<String, String>();
        if (auth && AppApplication.account != null && !TextUtils.isEmpty(AppApplication.account.flpToken)) {
            params.put("flowpayToken", AppApplication.account.flpToken);
            params.put("userId", AppApplication.account.userId);
        }
        // pairs alternate key and value: ("a","1","b","2") gives {a=1, b=2}. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps its later
        // value.
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        // Type 0 and verification on: the call takes the full signed path through requestAs.
        T result = requestAs(params, hostBase, path, 0, type);
        // Only BaseResponse answers are checked; other result types are returned unexamined.
        if (result instanceof BaseResponse) {
            BaseResponse r = (BaseResponse) result;
            // These codes are rethrown with their own value so callers can tell them apart. For
            // example, result -20003 gives FPAPIException(-20003, msg), while any other negative,
            // such as -1, becomes code -3; zero and above pass.
            if (r.result == -20003 || r.result == -20004 || r.result == -20007 || r.result == -20008 || r.result == -20009 || r.result == -390)
                throw new FPAPIException(r.result, r.msg);
            if (r.result < 0)
                throw new FPAPIException(-3, r.msg);
        }
        return result;
    }

    /**
     * Skips requestText and the frequency check; signing happens inside buildEncryptedRequest.
     */
    protected <T> T requestEncrypted(Map<String, String> args, String hostBase, String path, int type, Class<T> classtype)
            throws CancellationException, FPAPIException {
        Request requestObj = buildEncryptedRequest(args, hostBase, path, type);
        return execute(requestObj, classtype);
    }

    /**
     * hostBase is the whole URL here, and the body carries args as given, without signing or extra
     * headers.
     */
    protected <T> T post2(Map<String, String> args, String hostBase, Class<T> classtype)
            throws CancellationException, FPAPIException
    {
        Request requestObj = buildPlainRequest(args, hostBase);
        return execute(requestObj, classtype);
    }

    /**
     * Error codes: -5 for a missing body or a null parse result, -4 for a parse failure, -404 for
     * interrupted I/O, 1 for other I/O errors and -6 for anything else. HTTP failures go to
     * checkResponse, which always throws.
     */
    private <T> T execute(Request request, Class<T> classtype) throws CancellationException, FPAPIException
    {
        try {
            T result = null;
            // body() is non-null here because every builder in this class posts a FormBody.
            AppSettings.log(io.michaelrocks.paranoid.Deobfuscator.getString(864), request.body().toString());
            Response execute = ApiClient.call(request);
            if (execute.isSuccessful()) {
                if (execute.body() == null) {
                    throw new FPAPIException(-5);
                }
                try {
                    // Any parsing exception, including malformed JSON and gzip errors, is
                    // collapsed into code -4.
                    result = this.parseResponse(execute, classtype);
                } catch (Exception ex) {
                    throw new FPAPIException(-4);
                }
                if (result == null) {
                    throw new FPAPIException(-5);
                }
            } else {
                this.checkResponse(execute);
            }
            return result;
        } catch (FPAPIException ex1) {
            // FPAPIException is rethrown as it is, before the broader handlers below can wrap it.
            throw ex1;
        } catch (IOException ex2) {
            if (ex2 == null) {
                throw new FPAPIException(-6, io.michaelrocks.paranoid.Deobfuscator.getString(868));
            } else if (ex2 instanceof InterruptedIOException) {
                // InterruptedIOException also covers socket timeouts, so both slow and interrupted
                // calls surface as -404.
                throw new FPAPIException(-404, io.michaelrocks.paranoid.Deobfuscator.getString(865));
            } else {
                String errMsg = ex2.getMessage();
                // When the I/O message contains a fixed marker, a fixed text replaces it;
                // otherwise the raw message, possibly null, is kept with code 1.
                if (errMsg != null && errMsg.contains(io.michaelrocks.paranoid.Deobfuscator.getString(866))) {
                    throw new FPAPIException(1, io.michaelrocks.paranoid.Deobfuscator.getString(867));
                } else {
                    throw new FPAPIException(1, errMsg);
                }
            }
        } catch (Exception ex3) {
            throw new FPAPIException(-6, io.michaelrocks.paranoid.Deobfuscator.getString(869));
        }
    }

    /**
     * Only logged-in calls to a restricted path are checked. The user name, device id and path are
     * each passed through encodeSensitive before the duplicate lookup.
     */
    private void checkFrequency(String path) throws FPAPIException
    {
        if (AppCommonUtils.isLoggedIn()&&Arrays.asList(restrictedPaths).contains(path))
        {
            String userId = AppCommonUtils.encodeSensitive(AppApplication.account.getUserName());
            String deviceId = AppCommonUtils.encodeSensitive(AppConstants.deviceId);
            String path2 = AppCommonUtils.encodeSensitive(path);
            boolean isDupReq = AppCommonUtils.isDuplicateRequest(userId, deviceId, path2);
            if (isDupReq)
            {
                // A duplicate is rejected with code -20088 and the frequentAccess resource text.
                throw new FPAPIException(-20088, AppApplication.instance.getResources().getString(R.string.frequentAccess));
            }
        }
    }

    /**
     * Copies params into a form body. When needVerify is true, one fixed key is gzip-compressed
     * and falls back to its raw value if the result is empty.
     */
    private Request buildSignedRequest(Map<String, String> params, String baseUrl, String actionPath, boolean needVerify) throws FPAPIException
    {
        Iterator<Map.Entry<String, String>> args = params.entrySet().iterator();
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        boolean needEncode = needVerify;
        while (args.hasNext()) {
            Map.Entry<String, String> arg = args.next();
            String compressedKey = io.michaelrocks.paranoid.Deobfuscator.getString(870);
            if (needEncode&&compressedKey.equals(arg.getKey())) {
                String compressed = null;
                try {
                    compressed = GzipUtils.compress(arg.getValue());
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                    // A compression failure aborts the whole request with code -405 rather than
                    // sending the value uncompressed.
                    throw new FPAPIException(-405, io.michaelrocks.paranoid.Deobfuscator.getString(871));
                }
                if (!TextUtils.isEmpty(compressed)) {
                    bodyBuilder.add(arg.getKey(), compressed);
                }else{
                    bodyBuilder.add(arg.getKey(), arg.getValue());
                }
            } else {
                bodyBuilder.add(arg.getKey(), arg.getValue());
            }
        }
        FormBody requestBody = bodyBuilder.build();

        Request.Builder reqBuilder = new Request.Builder();
        // The URL is plain concatenation, so any separator must already be in baseUrl or
        // actionPath.
        reqBuilder.url(baseUrl+actionPath).post(requestBody);
        // needEncode decides the verify headers, so they appear exactly when the body may hold a
        // compressed field.
        addHeaders(reqBuilder,actionPath,needEncode);
        return reqBuilder.build();
    }

    private Request prepareRequest(Map<String, String> args, String hostBase, String path, int type,boolean needVerify) throws FPAPIException {
        // Its return value is not used; the call is made for the setup it does (tracking,
        // identifier, this.path) and for the signing call on args.
        requestText(args, hostBase, path, type);
        checkFrequency(path);
        return buildSignedRequest(args, hostBase, path,needVerify);
    }

    /**
     * A fixed marker in hostBase picks which key set is used. In the first branch the rsa and req
     * strings are the same value.
     */
    private Request buildEncryptedRequest(Map<String, String> args, String hostBase, String path, int type) throws FPAPIException {
        this.path = path;
        String signkey;
        String rsa;
        String req;
        if (hostBase.contains(io.michaelrocks.paranoid.Deobfuscator.getString(872)))
        {
            signkey = ApiCredentials.apiSecret;
            req = new String(Helper.sabf74());
            rsa = req;
        }
        else
        {
            signkey = ApiCredentials.signingKey;
            rsa = new String(Helper.saee16());
            req = new String(Helper.sa87cd());
        }
        // The form body below is built from args after this call has received the same map.
        AppApplication.apiClient.getParamsSign(args, ApiCredentials.secretKey, rsa, signkey, ApiCredentials.cipherIv, ApiCredentials.loginPath, req);
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> arg : args.entrySet())
        {
            bodyBuilder.add(arg.getKey(), arg.getValue());
        }
        FormBody requestBody = bodyBuilder.build();

        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(hostBase+path).post(requestBody);
        // Passes false, so only the path-specific headers from addHeaders can be added.
        addHeaders(reqBuilder, path, false);
        return reqBuilder.build();
    }

    /**
     * No signing, identifier setup or headers: the POST goes to hostBase exactly as given.
     */
    private Request buildPlainRequest(Map<String, String> args, String hostBase)
    {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> arg : args.entrySet())
        {
            bodyBuilder.add(arg.getKey(), arg.getValue());
        }
        FormBody requestBody = bodyBuilder.build();

        Request.Builder reqBuilder = new Request.Builder();
        return reqBuilder.url(hostBase).post(requestBody).build();
    }

    /**
     * Looks for the identifier in order: the static field, then shared preferences, then the cache
     * files, and finally creates a new one. Whatever non-empty value results is mirrored to the
     * cache files.
     */
    protected void initSessionKey()
    {
        if (AppApplication.instance!=null)
        {
            SharedPreferences sp = PrefsHelper.getPrefs(AppApplication.instance);
            
            // 从本地 的文件中，自动读入 s
            // 先读 sp
            if (TextUtils.isEmpty(AppConstants.uuid))
            {
                // The fixed key and default string are read together; a non-empty default would
                // stop the lookup here.
                AppConstants.uuid = sp.getString(io.michaelrocks.paranoid.Deobfuscator.getString(873),
                        io.michaelrocks.paranoid.Deobfuscator.getString(874));
            	
	            if (TextUtils.isEmpty(AppConstants.uuid)) {
	            	// cache file
	
	                cacheFileNames = new String[] { JniCB.wsd2ss2ss(), JniCB.wsd2ss2s2s(), JniCB.wsd2ss2s2(), JniCB.wsd2ss2ss2() };
	                for (int i = 0; i < cacheFileNames.length; i++) {
	                    String tmpCacheFileName = cacheFileNames[i];
	                    // Each candidate file sits in a directory named after the cache name under
	                    // the storage root, and the file name is a fixed prefix plus that name's
	                    // hashCode.
	                    String cacheFileDir = StorageUtil.getRootDir().getAbsolutePath() + io.michaelrocks.paranoid.Deobfuscator.getString(875) + tmpCacheFileName;
	                    File cacheFile = new File(cacheFileDir, io.michaelrocks.paranoid.Deobfuscator.getString(876) + tmpCacheFileName.hashCode());
	                    if (cacheFile != null && cacheFile.exists()) {
	                        AppConstants.uuid = AppCommonUtils.readFileAsString(AppApplication.instance, cacheFile);
	                        // The first non-empty file wins and is copied back to preferences;
	                        // commit writes synchronously before the loop stops.
	                        if (!TextUtils.isEmpty(AppConstants.uuid)) {
	                            SharedPreferences.Editor editor = sp.edit();
	                            editor.putString(io.michaelrocks.paranoid.Deobfuscator.getString(877), AppConstants.uuid);
	                            editor.commit();
	                            break;
	                        }
	                    }
	                }
	            }
            }
            if (TextUtils.isEmpty(AppConstants.uuid))
            {
                try
                {
                    String key2 = new String(Helper.sa55c0());
                    String sessionSeed = AppApplication.apiClient.getSessionSeed();
                    // nextInt(9) + 1 gives 1 to 9, so the digit prefix is always a single
                    // character.
                    int randNum = random.nextInt(9) + 1;
                    String pname = AppApplication.instance.getPackageName();
                    // 随机数作前缀，包名插入到该随机位置
                    StringBuilder buf = new StringBuilder(randNum + sessionSeed);
                    // With randNum 3, seed "abcdef" and package "p", the buffer "3abcdef" becomes
                    // "3abpcdef". A seed shorter than randNum - 1 makes insert throw, and the
                    // catch below handles it.
                    buf.insert(randNum, pname);
                    String encrypted = RSA.encrypt(buf.toString(), key2, io.michaelrocks.paranoid.Deobfuscator.getString(878));
                    AppConstants.uuid = encrypted;
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString(io.michaelrocks.paranoid.Deobfuscator.getString(880), AppConstants.uuid);
                    editor.commit();
                }
                catch (Exception ex)
                {
                    // On any failure a fixed fallback string is used; it is not saved to
                    // preferences, so creation is tried again on the next call.
                    AppConstants.uuid = io.michaelrocks.paranoid.Deobfuscator.getString(881);
                    ex.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(AppConstants.uuid))
            {
            	// Runs on every call while a value exists, keeping all cache files in step with
            	// it.
            	writeCacheFiles(AppConstants.uuid);
            }
        }
        // Runs even without an application instance. replaceAll treats its first argument as a
        // regular expression, not a literal.
        if (!TextUtils.isEmpty(AppConstants.uuid)&&AppConstants.uuid.contains(io.michaelrocks.paranoid.Deobfuscator.getString(882)))
        {
            AppConstants.uuid = AppConstants.uuid.replaceAll(io.michaelrocks.paranoid.Deobfuscator.getString(883),
                    io.michaelrocks.paranoid.Deobfuscator.getString(884));
        }
    }
    
    /**
     * Writes ss under the storage root as name/hashCode plus a fixed suffix for each cache name.
     * Missing files are created and differing ones are replaced; the first file that already
     * matches ends the whole loop, so later files are not checked.
     */
    private void writeCacheFiles(String ss) {
        FileOutputStream writer = null;
        File tmpCacheFile = null;
        try {
        	byte[] ssbytes = ss.getBytes();
        	if (cacheFileNames==null) {
                cacheFileNames = new String[] { JniCB.wsd2ss2ss(), JniCB.wsd2ss2s2s(), JniCB.wsd2ss2s2(), JniCB.wsd2ss2ss2() };
                
        	}
            for (int i = 0; i < cacheFileNames.length; i++) {
                String tmpCacheFileName = cacheFileNames[i];
                // mkdirs creates the per-name directory that the file below is placed in.
                tmpCacheFile = new File(StorageUtil.getRootDir().getAbsolutePath(), tmpCacheFileName);
                if (tmpCacheFile != null && !tmpCacheFile.exists()) {
                	tmpCacheFile.mkdirs();
                }
                tmpCacheFile = new File(tmpCacheFile.getAbsolutePath(), tmpCacheFileName.hashCode() + io.michaelrocks.paranoid.Deobfuscator.getString(885));
                if (!tmpCacheFile.exists()) {
                	tmpCacheFile.createNewFile();
                } else {
                	String oldStr = AppCommonUtils.readFileAsString(AppApplication.instance, tmpCacheFile);
                	// Differing content is deleted and rewritten from scratch rather than
                	// overwritten in place.
                	if (!ss.equals(oldStr)) {
                		tmpCacheFile.delete();
                	} else {
                		// 已有相同内容时不再继续写入
                		break;
                	}
                }

            	// getBytes uses the platform default charset, which readFileAsString must decode
            	// consistently.
            	writer = new FileOutputStream(tmpCacheFile);
            	writer.write(ssbytes);
            	writer.flush();
                writer.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        	if (tmpCacheFile!=null) {
        		// On a failure, only the file being processed at that moment is removed; files
        		// already written stay.
        		tmpCacheFile.delete();
        	}
        } finally {
                if (writer != null) {
                        try {
                                writer.close();
                        } catch (IOException e) {
                                e.printStackTrace();
                        }
                }
        }
    }
    
    
	/**
	 * 对有需要的接口加上特殊的头
	 */
	protected void addHeaders(Request.Builder builder,String public_url,boolean needverify) {

		// One fixed path gets a single header and returns early, so it never gets the verify
		// headers, even with needverify true.
		if (io.michaelrocks.paranoid.Deobfuscator.getString(886).equals(public_url)) {
			builder.addHeader(io.michaelrocks.paranoid.Deobfuscator.getString(887), io.michaelrocks.paranoid.Deobfuscator.getString(888));
			return;
		}
		// Path-specific headers carry AppConstants.appScheme; they are checked independently, so
		// one path could get several.
		if (io.michaelrocks.paranoid.Deobfuscator.getString(889).equals(public_url) || io.michaelrocks.paranoid.Deobfuscator.getString(890).equals(public_url)) {
			builder.addHeader(io.michaelrocks.paranoid.Deobfuscator.getString(891), AppConstants.appScheme);
		}
		if (io.michaelrocks.paranoid.Deobfuscator.getString(892).equals(public_url)) {
			builder.addHeader(io.michaelrocks.paranoid.Deobfuscator.getString(893), AppConstants.appScheme);
		}
		// The verify headers are added after any path-specific ones.
		if (needverify){
			builder.addHeader(io.michaelrocks.paranoid.Deobfuscator.getString(894), io.michaelrocks.paranoid.Deobfuscator.getString(895));
			builder.addHeader(io.michaelrocks.paranoid.Deobfuscator.getString(896), io.michaelrocks.paranoid.Deobfuscator.getString(897));
		}
	}
    

	/**
	 * Deserializes the body into clazz with a new Gson. When the Content-Encoding header contains
	 * a fixed marker, the body is read through GZIPInputStream as a stream; otherwise it is read
	 * fully as a string. Errors propagate to execute, which reports them as -4.
	 */
	@SuppressWarnings("unchecked")
	protected <T> T parseResponse(Response response, Class<T> clazz) throws IllegalStateException, IOException {
		Gson gson = new Gson();
		String contentEncoding = response.header(io.michaelrocks.paranoid.Deobfuscator.getString(898));
		if (!TextUtils.isEmpty(contentEncoding) && contentEncoding.indexOf(io.michaelrocks.paranoid.Deobfuscator.getString(899)) > -1) {
			GZIPInputStream gzin = new GZIPInputStream(response.body().byteStream());
			InputStreamReader reader = new InputStreamReader(gzin);
			return gson.fromJson(new JsonReader(reader), clazz);
		} else {
			return gson.fromJson(response.body().string(), clazz);
		}
	}

    /**
     * Always throws: -5 for a null response, -4 when the error JSON cannot be parsed or parses to
     * null, and otherwise -3 with the server's message.
     */
    protected void checkResponse(Response response) throws CancellationException, IOException {
        if (response == null) {
            throw new FPAPIException(-5);
        }
        String jsonStr = response.body().string();
        if (jsonStr == null) {
            throw new FPAPIException(-5);
        }

        ApiError error = null;
        try {
            error = JsonUtils.fromJson(jsonStr, ApiError.class);
        } catch (Exception e) {
            throw new FPAPIException(-4);
        }
        if (error == null) {
            throw new FPAPIException(-4);
        }
        // Error code 3 also expires the stored token through SessionManager, so
        // {"code":3,"message":"x"} both expires the token and throws FPAPIException(-3, "x").
        if (error.code == 3) {
            SessionManager.getInstance().expireToken();
        }

        throw new FPAPIException(-3, error.message);
    }
    
	/**
	 * Gson maps the error body's code and message fields onto these public fields by name.
	 */
	protected static class ApiError {
		public int code;
		public String message;
	}


	/**
	 * Passes the default-charset bytes of both strings to JniCB.cb1 and decodes its output the
	 * same way.
	 */
	protected static String decrypt(String password, String content) {
        byte[] decrypt = JniCB.cb1(password.getBytes(), content.getBytes());
		return new String(decrypt);
		
	}

	/**
	 * Both branches build the same string, a1 + a2 + cipherIv + a3 + a4. Whether a3 contains
	 * apiSecret only decides whether it goes through decrypt or through JniCB.cb111111.
	 */
	protected static String encryptPayload(String s, String a1, String a2, String a3, String a4) {
        if (a3.contains(ApiCredentials.apiSecret))
        {
            String k2 = a1+a2+ApiCredentials.cipherIv+a3+a4;
            return decrypt(s, k2);
        }
        else
        {
            String s2 = a1+a2+ApiCredentials.cipherIv+a3+a4;
            byte[] encrypted = JniCB.cb111111(s.getBytes(), s2.getBytes());
            return new String(encrypted);
        }
	}

	/**
	 * requestText sets this.path to path just before it is read below. Each entry adds key, a
	 * fixed joiner, value and a fixed separator.
	 */
	protected String buildSignedUrl(Map<String, String> args, String hostBase, String path) {
        requestText(args, hostBase, path, 0);
        StringBuffer argStr = new StringBuffer();
        if (args!=null){
            for(Map.Entry<String,String> entry:args.entrySet()) {
                argStr.append(entry.getKey()).append(io.michaelrocks.paranoid.Deobfuscator.getString(903)).append(entry.getValue()).append(io.michaelrocks.paranoid.Deobfuscator.getString(904));
            }
        }

        // A fixed marker in hostBase picks the connector placed between the path and the
        // parameters.
        if (hostBase.contains(io.michaelrocks.paranoid.Deobfuscator.getString(905)))
        {
            // length - 1 drops exactly one trailing character. With a null or empty args map,
            // argStr is empty and subSequence(0, -1) throws StringIndexOutOfBoundsException.
            hostBase = hostBase+this.path+io.michaelrocks.paranoid.Deobfuscator.getString(906)+argStr.subSequence(0, argStr.length() - 1).toString();
        }
        else
        {
            hostBase = hostBase+this.path+io.michaelrocks.paranoid.Deobfuscator.getString(907)+argStr.subSequence(0, argStr.length() - 1).toString();
        }
        return hostBase;
    }

    /**
     * Works like buildSignedUrl, including the signing side effects, but returns only the joined
     * parameters, with the same failure on a null or empty map.
     */
    protected String buildQueryString(Map<String, String> args, String hostBase, String path) {
        requestText(args, hostBase, path, 0);
        StringBuffer argStr = new StringBuffer();
        if (args!=null){
            for(Map.Entry<String,String> entry:args.entrySet()) {
                argStr.append(entry.getKey()).append(io.michaelrocks.paranoid.Deobfuscator.getString(908)).append(entry.getValue()).append(io.michaelrocks.paranoid.Deobfuscator.getString(909));
            }
        }
        return argStr.subSequence(0, argStr.length() - 1).toString();
    }
}
