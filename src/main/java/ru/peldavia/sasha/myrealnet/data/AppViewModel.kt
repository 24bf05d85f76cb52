/*
 * Holds the login state and account data as LiveData and fills them through DataRepository calls
 * run in viewModelScope coroutines. login records credentials and flips isLoggedIn. updateData
 * then loads user data, tariffs and the unread count one after another. Every request reports its
 * outcome into the single shared responseStatus, so observers only ever see the latest outcome.
 * The message and tariff actions read _isLoggedIn.value and do nothing until a posted true has
 * reached the main thread.
 */
package ru.peldavia.sasha.myrealnet.data

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AppViewModel(val dataRepository: DataRepository) : ViewModel() {

    val username: MutableLiveData<String> = MutableLiveData("")
    val password: MutableLiveData<String> =  MutableLiveData("")

    /**
     * Returns the current LiveData value, which may not yet include a value queued by postValue in
     * login.
     */
    fun getUserName() = username.value
    fun getPasswd() = password.value

    val isLoggedIn: LiveData<Boolean> get() = _isLoggedIn
    private val _isLoggedIn = MutableLiveData(false)
    val userData: LiveData<Map<String, Map<String, DataRecord>>> get() = _userData
    private val _userData = MutableLiveData<Map<String, Map<String, DataRecord>>>(emptyMap())
    val messages: LiveData<List<RealnetMessage>> get() = _messages
    private val _messages = MutableLiveData<List<RealnetMessage>>(listOf())
    private val _newMessagesCount = MutableLiveData<Int>(0)
    val newMessagesCount: LiveData<Int> = _newMessagesCount

    val tariffList: LiveData<List<RealnetTariff>> get() = _tariffList
    private val _tariffList = MutableLiveData<List<RealnetTariff>>(emptyList())

    val responseStatus: LiveData<NetResult> get() = _responseStatus
    private val _responseStatus = MutableLiveData<NetResult>(NetResult(false, null, null))

    /**
     * Each async is awaited at once, so the three requests run strictly in sequence rather than in
     * parallel. Each one posts its own responseStatus. Because postValue keeps only the newest
     * pending value, observers may see just the last of these statuses.
     */
    suspend fun updateData() {
        val result: NetResource<Map<String, Map<String, DataRecord>>?> = viewModelScope.async {
            dataRepository.loadData()
        }.await()

        postResponseStatus(result, _userData)
        Log.d("MESS", "Gotcha userData: $_userData!!!")

        val tariffResult = viewModelScope.async {
            dataRepository.loadTariffs()
        }.await()

        postResponseStatus(tariffResult, _tariffList)
        Log.d("MESS", "Gotcha tariffs!!!")

        val checkResult = viewModelScope.async {
            dataRepository.checkMessages()
        }.await()
        postResponseStatus(checkResult, _newMessagesCount)
        Log.d("MESS", "Checked messages!!!")
    }

    fun loadMessages() {
        // The login check runs on the caller's thread, before any coroutine starts.
        if (_isLoggedIn.value!!)
            runCoroutine(_messages) {
                dataRepository.loadMessages()
            }
    }

    fun deleteMessages(checkList: List<Int>) {
        if (_isLoggedIn.value!!)
            runCoroutine(_messages) {
            dataRepository.deleteMessages(checkList)
        }
    }

    fun checkMessages() {
      if (_isLoggedIn.value!!)
          runCoroutine(_newMessagesCount) {
            dataRepository.checkMessages()
        }
    }

    /**
     * invokeOnCompletion also fires if the job fails or is cancelled. The two refreshes are then
     * launched side by side, so which of them posts responseStatus last is not fixed.
     */
    fun setMessRead(id: Int) {
        if (isLoggedIn.value!!) {
            // The two refreshes start once the mark-read request has finished.
            runCoroutine {
                dataRepository.setMessageRead(id)
            }.invokeOnCompletion {
                checkMessages()
                loadMessages()
            }
        }
    }

    fun login(uname: String, pass: String) {
        viewModelScope.launch {
           val res = dataRepository.login(uname, pass)
            // Only a Success whose status equals 1 counts as a login. A failed call and a Success
            // with any other status both post false.
            if (res is BackendResult.Success && res.data.status == 1) {
                // The new token and regenerate code go to the repository before isLoggedIn turns
                // true.
                dataRepository.initSignature(res.data.new_token, res.data.regenerate_code)
                _isLoggedIn.postValue(true)
                username.postValue(uname)
                password.postValue( pass)
            } else {
                _isLoggedIn.postValue(false)
            }
        }
    }

    fun saveLoginData(ctx: Context) {
        dataRepository.saveLoginData(ctx)
    }

    fun restoreLoginData(ctx: Context) {
        dataRepository.restoreLoginData(ctx)
        // Assigning .value directly requires the main thread, unlike the postValue calls
        // elsewhere.
        this.username.value = dataRepository.username
        this.password.value = dataRepository.password
        // Marks the session as logged in from stored data alone, without asking the server.
        _isLoggedIn.postValue(true)
    }

    fun logout(ctx: Context) {
        // The flag is posted false before the server logout is launched, and the logout call is
        // not awaited.
        if (_isLoggedIn.value!!) {
       _isLoggedIn.postValue(false)
         viewModelScope.launch {
          dataRepository.logout()
         }
        }

        // Runs whether or not the user was logged in.
        removeSavedData(ctx)
    }

    fun removeSavedData(ctx: Context) {
        _isLoggedIn.postValue(false)
        // Clears every key in the default shared preferences, not only the login entries.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().clear().apply()
    }

    fun changeTariff(new_idx: Int) {
        if (_isLoggedIn.value!!) {
            viewModelScope.launch {
                // updateData follows regardless of the tariff change's outcome and refreshes all
                // three data sets.
                dataRepository.changeTariff(new_idx)
                updateData()
            }
        }
    }

    fun setUnreadMessCount(count: Int) {
        // Direct assignment, so this must be called on the main thread.
        _newMessagesCount.value  = count
    }

    /**
     * Launches block and, on success, posts its data (possibly null) plus an OK status. On failure
     * the status code is mapped to a message: for example, status 0 becomes "Authorization need",
     * and an unlisted code such as 5 passes result.error through.
     */
    private fun <T> runCoroutine(dataToGet: MutableLiveData<T>,
   block: suspend () -> NetResource<out T?>) {
        viewModelScope.launch {
            val result = block()
            Log.d("MESS", "RESULT: ${result.data}")
            if (result.success) {
                dataToGet.postValue(result.data)
                _responseStatus.postValue(NetResult(true, result.status, "OK"))
            } else {
                when (result.status) {
                    (-2) -> _responseStatus.postValue(NetResult(false, -2, "Server error with JSON manipulating"))
                    (-1) -> _responseStatus.postValue(NetResult(false, -1, "Server mysql error: ${result.error}"))
                    0 -> _responseStatus.postValue(NetResult(false, 0, "Authorization need"))
                    else -> _responseStatus.postValue(NetResult(false, result.status, result.error))
                }

            }
        }
    }

    // Runs the request and only reports failures; the result data is not kept
    private fun <T> runCoroutine(block: suspend () -> NetResource<T>): Job {
        // The Job is returned so callers such as setMessRead can chain work after it finishes.
        return viewModelScope.launch {
            val result = block()
            if (!result.success) {
                when (result.status) {
                    (-2) -> _responseStatus.postValue(NetResult(false, -2, "Server error with JSON manipulating"))
                    (-1) -> _responseStatus.postValue(NetResult(false, -1, "Server mysql error: ${result.error}"))
                    0 -> _responseStatus.postValue(NetResult(false, 0, "Authorization need"))
                    else -> _responseStatus.postValue(NetResult(false, result.status, result.error))
                }
            }
        }
    }

    /**
     * Uses the same status-to-message mapping as runCoroutine, but runs inline inside the caller's
     * coroutine instead of launching a new one.
     */
    private fun <T> postResponseStatus(result: NetResource<out T?>, dataToGet: MutableLiveData<T>) {
        if (result.success) {
                dataToGet.postValue(result.data)
                _responseStatus.postValue(NetResult(true, result.status, "OK"))
            } else {
                when (result.status) {
                    (-2) -> _responseStatus.postValue(NetResult(false, -2, "Server error with JSON manipulating"))
                    (-1) -> _responseStatus.postValue(NetResult(false, -1, "Server mysql error: ${result.error}"))
                    0 -> _responseStatus.postValue(NetResult(false, 0, "Authorization need"))
                    else -> _responseStatus.postValue(NetResult(false, result.status, result.error))
                }
            }
    }
  }
