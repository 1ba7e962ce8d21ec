package com.nd.sdp.im.group.member.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.nd.sdp.android.common.res.CommonBaseCompatActivity
import com.nd.sdp.im.common.utils.display.ToastUtils
import com.nd.sdp.im.common.utils.exception.ExceptionUtils
import com.nd.sdp.im.group.member.adapter.IModifyOperator
import com.nd.sdp.im.group.member.adapter.MemberAdapter
import com.nd.sdp.im.group.member.adapter.SearchAdapter
import com.nd.sdp.im.group.member.helper.NetWorkUtils
import com.nd.sdp.im.group.member.presenter.IGroupMemberPresenter
import com.nd.sdp.im.group.member.presenter.IModifyOtherGroupNickPresenter
import com.nd.sdp.im.group.member.presenter.impl.GroupMemberPresenter
import com.nd.sdp.im.group.member.presenter.impl.ModifyOtherGroupNickPresenter
import com.nd.sdp.im.group.member.utils.ThemeUtils
import com.nd.sdp.im.group_member_nick_manager.R

import nd.sdp.android.im.sdk.group.GroupMember

/**
 * Screen for editing other members' nicks in one group. It loads the member list, filters it
 * through the toolbar search box, and collects nick edits passed to onModify without sending them.
 * It then saves all pending edits in one presenter call. Both presenters take this activity as
 * their view and report back through the onLoad, onSearch and onModify callbacks.
 */
class ModifyGroupMemberNickActivity : CommonBaseCompatActivity(),
    IModifyOtherGroupNickPresenter.IView, IGroupMemberPresenter.IView, IModifyOperator {

    companion object {
        const val KEY_GID = "gid"

        /**
         * Puts the group id under KEY_GID. onCreate and doSave read it back from the intent, so
         * this extra must be set for loading and saving to target a group.
         */
        fun start(context: Context, gid: String) {
            val intent = Intent(context, ModifyGroupMemberNickActivity::class.java)
            intent.putExtra(KEY_GID, gid)
            context.startActivity(intent)
        }
    }

    private lateinit var mRvMembers: RecyclerView
    private lateinit var mRvSearch: RecyclerView
    private lateinit var mLlNoResult: LinearLayout

    private lateinit var mMemberAdapter: MemberAdapter
    private lateinit var mSearchAdapter: SearchAdapter

    /**
     * Both presenters are built with this activity as their view and are released with quit in
     * onDestroy.
     */
    private val mMemberPresenter: IGroupMemberPresenter = GroupMemberPresenter(this)
    private val mModifyMemberPresenter: IModifyOtherGroupNickPresenter = ModifyOtherGroupNickPresenter(this)

    private lateinit var mSearchMenu: MenuItem
    private lateinit var mSearchView: SearchView

    /**
     * Created on the first showProgress call and reused afterwards. Because it is cancelable, the
     * user can hide it while a save is still running.
     */
    private var mProgessDialog: MaterialDialog? = null

    /**
     * Pending nick edits keyed by member uri; a second edit for the same uri replaces the first.
     * Entries are removed only after a successful save.
     */
    private val mModifyParam = HashMap<String, String>()

    /**
     * Set only by the save button of the unsaved-changes dialog. Reset when the network check
     * fails or the save fails, so a later save from the menu leaves the screen open. It is read in
     * onModifySucs.
     */
    private var mFinishAfterSave: Boolean = false

    /**
     * Notified after every successful save. addSaveCallback keeps each callback in the list at
     * most once.
     */
    private val mOnSaveCallbacks = ArrayList<IModifyOperator.IOnSaveCallback>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.im_activity_group_member_modify_other_nick)
        initToolBar()
        initComponent()

        // A successful load fills the member list. A failed load shows a toast and closes the
        // screen.
        mMemberPresenter.load(intent.getStringExtra(KEY_GID))
    }

    private fun showProgress(text: String) {
        // A dialog that already exists is shown again as it is, so it keeps the text from the
        // first call.
        mProgessDialog?.let {
            it.show()
            return
        }
        mProgessDialog = MaterialDialog
            .Builder(this)
            .progress(true, 0)
            .cancelable(true)
            .content(text)
            .show()
    }

    /**
     * Does nothing if no save has been started yet.
     */
    private fun dimissProgress() {
        mProgessDialog?.let {
            it.dismiss()
        }
    }

    private fun initComponent() {

        mRvMembers = findViewById(R.id.rv_members)
        mMemberAdapter = MemberAdapter()
        mRvMembers.setAdapter(mMemberAdapter)
        // This variable is reused for the search list below, so each RecyclerView gets its own
        // manager.
        var layoutManager = LinearLayoutManager(this)
        mRvMembers.setLayoutManager(layoutManager)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        layoutManager.setRecycleChildrenOnDetach(true)
        // The recycled pool keeps up to 20 holders of view type 0 for this list.
        mRvMembers.getRecycledViewPool().setMaxRecycledViews(0, 20)

        mRvSearch = findViewById(R.id.rv_search_members)
        mSearchAdapter = SearchAdapter()
        mRvSearch.setAdapter(mSearchAdapter)
        layoutManager = LinearLayoutManager(this)
        mRvSearch.setLayoutManager(layoutManager)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        layoutManager.setRecycleChildrenOnDetach(true)
        mRvSearch.getRecycledViewPool().setMaxRecycledViews(0, 20)

        mLlNoResult = findViewById(R.id.ll_no_result)
    }

    private fun initToolBar() {
        val toolbar = findViewById(R.id.toolbar) as Toolbar
        toolbar.setTitle(R.string.im_group_member_edit_other_nick)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        mMemberPresenter.quit()
        mModifyMemberPresenter.quit()
    }

    /**
     * The three blocks run in order, so if several flags are true the last one wins. For example,
     * show(true, false, true) ends with only the no-result view visible. Every caller here passes
     * exactly one true.
     */
    private fun show(showMember: Boolean, showSearch: Boolean, showNoResult: Boolean) {

        if (showMember) {
            mRvSearch.setVisibility(View.GONE)
            mLlNoResult.setVisibility(View.GONE)
            mRvMembers.setVisibility(View.VISIBLE)
        }

        if (showSearch) {
            mRvSearch.setVisibility(View.VISIBLE)
            mLlNoResult.setVisibility(View.GONE)
            mRvMembers.setVisibility(View.GONE)
        }

        if (showNoResult) {
            mRvSearch.setVisibility(View.GONE)
            mLlNoResult.setVisibility(View.VISIBLE)
            mRvMembers.setVisibility(View.GONE)
        }
    }

    /**
     * With no pending edits the screen closes at once. Otherwise, "no save" drops the edits by
     * finishing. "Save" starts doSave and leaves the actual finish to onModifySucs.
     */
    override fun onBackPressed() {

        if (mModifyParam.isEmpty()) {
            finish()
            return
        }

        MaterialDialog
            .Builder(this)
            .title(R.string.im_group_member_sure_save)
            .positiveText(R.string.im_group_member_save)
            .negativeText(R.string.im_group_member_nosave)
            .callback(object : MaterialDialog.ButtonCallback() {
                override fun onNegative(dialog: MaterialDialog) {
                    super.onNegative(dialog)
                    finish()
                }

                override fun onPositive(dialog: MaterialDialog) {
                    super.onPositive(dialog)
                    mFinishAfterSave = true
                    doSave()
                }
            })
            .show()
    }

    private fun doSave() {

        // With no network nothing is sent and the pending edits stay, so the user can retry later.
        if (!NetWorkUtils.isNetworkAvaiable(this)) {
            ToastUtils.toast(this, R.string.im_group_member_network_faild)
            mFinishAfterSave = false
            return
        }

        val text = getString(R.string.im_group_member_saving)
        showProgress(text)

        // A copy is sent, so edits made while the request is running do not change what is saved.
        // The presenter returns that copy in onModifySucs, where it is used to clear only the
        // entries that were saved.
        mModifyMemberPresenter.modify(intent.getStringExtra(KEY_GID), HashMap(mModifyParam))
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        // The toolbar up button goes through onBackPressed, so it also prompts about unsaved
        // edits.
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        if (item?.itemId == R.id.menu_item_save) {

            // Saving with nothing pending only shows a toast and makes no request.
            if (mModifyParam.isEmpty()) {
                ToastUtils.toast(this, R.string.im_group_member_no_change)
                return true
            }

            doSave()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun onSearchCancel() {
        mMemberPresenter.cancelSearch()
        show(true, false, false)
    }

    private fun onSearchChange(s: String) {
        mMemberPresenter.search(s)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (menu == null) {
            return true
        }

        menuInflater.inflate(R.menu.im_menu_group_member_modify_nick, menu)
        mSearchMenu = menu.findItem(R.id.chat_menu_search)
        ThemeUtils.setMenuIconFromSkin(mSearchMenu, R.drawable.general_top_icon_search_android)
        mSearchView = mSearchMenu.actionView as SearchView
        mSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Searching runs on every text change. Clearing the query ends the search and shows
            // the full member list again.
            override fun onQueryTextChange(query: String): Boolean {

                if (TextUtils.isEmpty(query)) {
                    onSearchCancel()
                } else {
                    onSearchChange(query)
                }

                return false
            }

            // Submit does nothing extra, since onQueryTextChange has already searched for the
            // current text.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })

        return true
    }

    /**
     * Both steps run before the saved entries are removed below, so callbacks calling getNick
     * during onSaveSucs still see the saved nicks.
     */
    override fun onModifySucs(params: Map<String, String>) {
        mMemberPresenter.updateNicks(HashMap(params))
        notifyOnSave()
        // Example: "A" was saved for uri u, but u was edited to "B" while the request ran. Then
        // mModifyParam[u] is "B", which is not equal to "A", so "B" stays pending for the next
        // save.
        params.forEach { (uri, nick) -> if (mModifyParam[uri] == nick) mModifyParam.remove(uri) }
        dimissProgress()
        ToastUtils.toast(this, R.string.im_group_member_save_sucs)
        if (mFinishAfterSave) {
            finish()
        }
    }

    /**
     * Pending edits are kept so they can be saved again. Resetting the flag keeps the screen open
     * after a save started from the back dialog fails.
     */
    override fun onModifyFaild(e: Throwable) {
        ToastUtils.toast(this, e.message)
        dimissProgress()
        mFinishAfterSave = false
    }

    override fun onLoadSucs(groupMembers: List<GroupMember>) {
        mMemberAdapter.setData(groupMembers)
        show(true, false, false)
    }

    /**
     * The screen cannot work without the member list, so it closes.
     */
    override fun onLoadFaild(e: Throwable) {
        ToastUtils.toast(this, ExceptionUtils.getDisplayMessage(this, e))
        finish()
    }

    override fun onSearchSucs(groupMembers: List<GroupMember>) {
        // An empty result leaves the search adapter's old data in place and shows only the
        // no-result view.
        if (groupMembers.isEmpty()) {
            show(false, false, true)
        } else {
            mSearchAdapter.setData(groupMembers)
            show(false, true, false)
        }
    }

    override fun onSearchFaild(e: Throwable) {
        // A search error is shown the same way as an empty result.
        show(false, false, true)
    }

    override fun onModify(uri: String, nick: String) {
        // Pending edits are buffered here and only sent by doSave, from the save menu item or the
        // back dialog.
        mModifyParam.put(uri, nick)
    }

    override fun getNick(uri: String): String? {
        // Returns the pending nick for this uri, or null when no edit is pending.
        return mModifyParam[uri]
    }

    private fun notifyOnSave() {
        mOnSaveCallbacks.forEach { it.onSaveSucs() }
    }

    override fun addSaveCallback(callback: IModifyOperator.IOnSaveCallback) {
        // Registering the same callback again does nothing, so it is not notified twice per save.
        if (mOnSaveCallbacks.contains(callback)) {
            return
        }

        mOnSaveCallbacks.add(callback)
    }
}
