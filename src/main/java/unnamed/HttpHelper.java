/*
 * Sends one form-encoded HTTP request through a fresh Apache DefaultHttpClient and returns the
 * response body as a string. requestWithPid wraps a single "pid" parameter and delegates to
 * request. request clears, then fills, the static lastResult that all instances share, and returns
 * it.
 */
package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpHelper {


    /**
     * Static and shared by every instance; when a request throws, request returns null.
     */
    static String lastResult=null;

    /**
     * Builds a one-entry parameter list; for example, id "7" becomes the form body pid=7 on POST,
     * or the query ?pid=7 on GET.
     */
    public String requestWithPid(String url, int method, String id) {
        List<NameValuePair> para = new ArrayList<NameValuePair>();
        para.add(new BasicNameValuePair("pid", id));
        return request(url, method, para);
    }

    // method: 2 sends a POST, 1 sends a GET
    public String request(String url, int method, List<NameValuePair> para) {

        // Clearing it before the try is what makes a caught exception return null instead of an
        // earlier call's body.
        lastResult = null;
        try {
            HttpClient client=new DefaultHttpClient();
            HttpResponse response=null;
            if (method == 2) {
                HttpPost post = new HttpPost(url);

                if (para != null) {
                    // The parameters travel form-encoded in the request body; this constructor can
                    // throw UnsupportedEncodingException, which is caught below.
                    post.setEntity(new UrlEncodedFormEntity(para));
                }

                response = client.execute(post);
            }else if(method == 1){
                if (para != null) {
                    // Form encoding turns [pid=7, q=a b] into pid=7&q=a+b; the "?" is added
                    // unconditionally, so url is expected to carry no query yet.
                    String p = URLEncodedUtils.format(para, "utf-8");
                    url += "?" + p;
                }

                HttpGet get =new HttpGet(url);
                response =client.execute(get);
                
            }
                // Reads the whole response body into memory as one string.
                lastResult = EntityUtils.toString(response.getEntity());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }



        // Null when any of the caught exceptions occurred.
        return lastResult;
    }



}
