/*
 * Shows a payment page in a WebView, loading the URL passed in the intent extra keyed by the
 * payUrl string resource. The activity takes the shared view model from the application container.
 * Its nested client reads the account credentials from that view model to answer HTTP auth
 * challenges, so onCreate assigns viewModel before the page starts loading. JavaScript is enabled,
 * and page scripts can reach an interface object under the name AndroidFunction.
 */
package ru.peldavia.sasha.myrealnet

import android.net.Uri
import android.os.Bundle
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import ru.peldavia.sasha.myrealnet.data.AppViewModel
import ru.peldavia.sasha.myrealnet.data.JavaScriptInterface
import ru.peldavia.sasha.myrealnet.databinding.ActivitySberPayBinding


class SberPayActivity : AppCompatActivity() {
    private lateinit var _binding : ActivitySberPayBinding
    val binding get()=_binding
    lateinit var viewModel : AppViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivitySberPayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set before the client is attached and the URL is loaded, because the auth callback reads
        // it through the activity.
        viewModel = (application as RealnetApplication).container.appViewModel
        binding.sberPayWebView.webViewClient = MyWebViewClient(this)
        binding.sberPayWebView.settings.javaScriptEnabled = true
        binding.sberPayWebView.addJavascriptInterface(JavaScriptInterface(this), "AndroidFunction")
        // With true, cached disk files are dropped as well, so the page is fetched anew.
        binding.sberPayWebView.clearCache(true)
        // If the extra is missing, nothing is loaded and the WebView stays empty.
        intent.getStringExtra(getString(R.string.payUrl))?.let {
            binding.sberPayWebView.loadUrl(it) ;
        }


    }
    // Answers HTTP auth challenges of the payment page's own host with the account credentials
    // from the view model; any other host gets the default answer, which cancels.
    private class MyWebViewClient(private val activity: SberPayActivity) : WebViewClient() {
        override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
            // The expected host is parsed again from the same intent extra on every challenge.
            if (host != Uri.parse(activity.intent.getStringExtra(activity.getString(R.string.payUrl))).host)
                return super.onReceivedHttpAuthRequest(view, handler, host, realm)
            val user = activity.viewModel.getUserName()
            val password = activity.viewModel.getPasswd()
            // With a null handler the challenge is left unanswered.
            handler?.proceed(user,password)
        }
    }
}
