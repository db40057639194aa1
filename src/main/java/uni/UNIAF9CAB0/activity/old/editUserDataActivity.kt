/*
 * Lets the user edit a personal profile: it is filled in from a parcelable passed in the extras,
 * and then sent through userViewModel.putUser. The form state lives in one editUserDataBean. The
 * list dialogs, the date dialog activity, the image picker and the text fields each write to it.
 * The picker result is uploaded first, and the path the server returns becomes the head portrait.
 * onActivityResult gets the results of the date dialog, the picker and the permission screen by
 * request code. A successful save shows a toast and finishes with "type" to 1.
 */
package uni.UNIAF9CAB0.activity.old

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.rxLifeScope

import com.blankj.utilcode.util.TimeUtils
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.wsg.base.activity.BaseActivity
import com.wsg.base.entity.BaseData
import com.wsg.base.ext.click
import com.wsg.base.ext.finish
import com.wsg.base.ext.loadImg
import com.wsg.base.ext.showToast
import com.wsg.base.utils.GlideEngine

import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.android.synthetic.main.edituser_data_activity.*

import rxhttp.toClass
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.ResumeDalisModel
import uni.UNIAF9CAB0.model.editUserDataBean
import uni.UNIAF9CAB0.viewModel.userViewModel

class editUserDataActivity : myBaseActivity() {

    /**
     * Assigned in initViewModel; lateinit throws if initMonitor or the save button reads it before
     * then.
     */
    private lateinit var viewModel: userViewModel

    /**
     * The form state sent by putUser. initData fills it from modelBean, the dialogs and
     * onActivityResult update it, and the save button copies the text fields into it.
     */
    val model: editUserDataBean by lazy { editUserDataBean() }

    /**
     * Set to the current time in initView.
     */
    val calendar: Calendar by lazy { Calendar.getInstance() }

    override fun getLayoutID(): Int {
        return R.layout.edituser_data_activity
    }

    /**
     * Passed unchanged to putUser. It starts at 1, but getBundleExtras sets it to 0 when the
     * extras are null or have no "type" int.
     */
    private var type = 1

    /**
     * The existing profile from the "model" extra. When it is null, initData fills nothing and the
     * form stays empty.
     */
    private var modelBean: ResumeDalisModel? = null

    override fun initMonitor() {
        // The save result reaches vmObserverLoading through putUserData.
        viewModel.putUserData.observe(this, vmObserverLoading(this, this))
    }

    override fun getBundleExtras(extras: Bundle?) {
        type = extras?.getInt("type") ?: 0
        modelBean = extras?.getParcelable("model")
    }

    override fun initView() {
        setWhiteTitle("个人信息")

        try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // Parses the current time string into calendar. On a ParseException the trace is
            // printed and calendar keeps the time from getInstance.
            calendar.time = format.parse(TimeUtils.getNowString())
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        modelBean?.let { data ->
            app.user_id = data.user_id ?: ""

            // The portrait is stored in the model so that an unchanged photo is sent again on
            // save. The image is loaded only when the path is non-empty.
            model.user_head_portrait = data.head_portrait ?: ""

            if (model.user_head_portrait != "") {
                go_user.loadImg(data.head_portrait ?: "", R.mipmap.logo)
            }

            user_name.setData(data.nick_name ?: "")

            user_time.text = data.birth_date
            model.birth_date = data.birth_date

            user_seniority.text = data.workDate
            model.work_date = data.workDate ?: ""

            // A null sex becomes 0. The label shows 男 only for 1; 0, null and every other value
            // show 女.
            model.user_sex = data.sex ?: 0

            user_sex.text = if (data.sex == 1) "男" else "女"

            user_email.setData(data.email)

            // Finds the education title whose index equals the degree. With no match the label is
            // left as it was; with duplicate indexes the last match wins.
            for (item in model.educationAdapter.data) {
                if (data.degree == item.index) {
                    user_record.text = item.title
                }
            }
            model.degree = data.degree

            user_phone.setData(data.contact_number)
        }
    }

    override fun initListener() {
        select_sex.click {
            // If the dialog returns a null item, the label is cleared and the sex falls back to
            // index 1.
            this.showButtonDialog(model.sexAdapter2) {
                user_sex.text = it?.title

                model.user_sex = it?.index ?: 1
            }
        }

        select_record.click {
            this.showButtonDialog(model.educationAdapter) {
                user_record.text = it?.title

                model.degree = it?.index
            }
        }

        go_user.click {
            // Without the camera permission, the permission screen is opened instead.
            // onActivityResult opens the gallery for request code 1025 once the permission is
            // granted.
            if (XXPermissions.isGranted(this, "android.permission.CAMERA")) {
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).isEnableCrop(true)
                    .isCompress(true).hideBottomControls(false).selectionMode(PictureConfig.SINGLE)
                    .imageEngine(GlideEngine.createGlideEngine()).forResult(PictureConfig.CHOOSE_REQUEST)
            } else {
                XXPermissions.startPermissionActivity(this, "android.permission.CAMERA")
            }
        }

        select_time.click {
            // The request code tells onActivityResult which field the date is for: 0 is the birth
            // date, 1 is the work date. The current label text is passed as the starting value.
            ActivityUtils.startDialogActivity<selectTimeDialogActivity>(this, 0, Bundle().also {
                it.putString("data", user_time.text.toString())
            })
        }

        select_seniority.click {
            ActivityUtils.startDialogActivity<selectTimeDialogActivity>(this, 1, Bundle().also {
                it.putString("data", user_seniority.text.toString())
            })
        }

        ok_on.click {
            model.run {
                // The text fields are read only here at save time, unlike sex, degree and the
                // dates, which are written when they are picked.
                user_name = this@editUserDataActivity.user_name.text.toString().trim()

                user_email = this@editUserDataActivity.user_email.text.toString().trim()

                phone = user_phone.text.toString().trim()

                // Checks run in order and stop at the first failure: name, sex (-1 means unset),
                // birth date, degree (0 shows 请选择学历), then work date, phone present, and phone
                // length. For example, a 10-digit phone fails at the length check, and an 11-digit
                // one reaches putUser.
                when {
                    user_name == "" -> {
                        showToast("请输入姓名")
                        return@click
                    }
                    user_sex == -1 -> {
                        showToast("请选择性别")
                        return@click
                    }
                    birth_date == "" -> {
                        showToast("请选择出生日期")
                        return@click
                    }
                    degree != 0 -> {
                        if (work_date == "") {
                            showToast("请选择参加工作时间")
                            return@click
                        }
                        if (phone == "") {
                            showToast("请输入手机号码")
                            return@click
                        }
                        if (phone?.length != 11) {
                            showToast("请输入正确的手机号码")
                            return@click
                        }

                        // The result comes back asynchronously through putUserData.
                        viewModel.putUser(model, type)
                    }
                    else -> {
                        showToast("请选择学历")
                        return@click
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // PictureConfig.CHOOSE_REQUEST: image picked, 0/1: date picked, 1025: back from the
        // permission request
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK) {
                // PictureConfig.SINGLE allows a single pick, so index 0 is the chosen image.
                mSelectPath = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>
                // The compressed image is shown right away, before the upload finishes.
                go_user.loadImg(mSelectPath[0].compressPath)

                // The upload is tied to the activity's lifecycle. A failed request makes tryAwait
                // give null, which also leads to the failure toast.
                rxLifeScope.launch {
                    showLoadingDialog("上传中")

                    val baseData = RxHttp.postForm("release/recruit/uploadFile")
                        .addFile("file", File(mSelectPath[0].compressPath))
                        .toClass<BaseData<Any>>().tryAwait()

                    if (baseData?.code == 200) {
                        // Only a 200 replaces the portrait path. On failure the model keeps the
                        // old path, even though the view already shows the new image.
                        model.user_head_portrait = baseData?.data as String
                    } else {
                        showToast("上传失败，请重新上传")
                    }

                    // Runs on both the success and the failure path, so the dialog is always
                    // closed once the upload ends.
                    dismissLoadingDialog()
                }
            }
        } else if ((requestCode == 0 || requestCode == 1) && resultCode == RESULT_OK) {
            // The date picked in selectTimeDialogActivity: 0 birth date, 1 work date
            val date = data?.getStringExtra("data") ?: ""
            if (requestCode == 0) {
                user_time.text = date
                model.birth_date = date
            } else {
                user_seniority.text = date
                model.work_date = date
            }
        } else if (requestCode == 1025 && XXPermissions.isGranted(this, "android.permission.CAMERA")) {
            // Same picker setup as the go_user click, reached after returning from the permission
            // screen.
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).isEnableCrop(true)
                .isCompress(true).hideBottomControls(false).selectionMode(PictureConfig.SINGLE)
                .imageEngine(GlideEngine.createGlideEngine()).forResult(PictureConfig.CHOOSE_REQUEST)
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    /** The save's observer: the loading dialog, then 保存成功 and the result back to the caller. */
    private fun vmObserverLoading(owner: BaseActivity, activity: editUserDataActivity) =
        owner.vmObserverLoading<Any?>(activity) {
            showToast("保存成功")
            // Returns "type" to 1 to the caller when finishing.
            activity.finish("type" to 1)
        }
}
