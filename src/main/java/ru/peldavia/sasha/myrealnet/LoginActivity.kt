/*
 * Handles sign-in through the container's AppViewModel: the button passes login and password to
 * login, and an observer on isLoggedIn shows the status and, on true, saves login data and opens
 * UserActivity.
 */
package ru.peldavia.sasha.myrealnet

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ru.peldavia.sasha.myrealnet.data.AppViewModel
import ru.peldavia.sasha.myrealnet.databinding.ActivityLoginBinding

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    private lateinit var viewModel: AppViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model is taken from the application container, the same property MainActivity
        // and MessagesFragment read, not from a ViewModelProvider.
        viewModel = (application as RealnetApplication).container.appViewModel
        viewModel.isLoggedIn.observe(this) {
            // Comparing with true treats both false and null as not authorized.
            if (it == true) {
                binding.isAuthiruzed.text = "Authorized"
                val intent = Intent(this, UserActivity::class.java)
                viewModel.saveLoginData(applicationContext)
                startActivity(intent)
            } else {
                binding.isAuthiruzed.text = "Not authorized"
            }
        }
        binding.loginBtn.setOnClickListener {
            viewModel.login( binding.loginFieldText.text.toString(), binding.passwordFieldText.text.toString())
        }
    }
}
