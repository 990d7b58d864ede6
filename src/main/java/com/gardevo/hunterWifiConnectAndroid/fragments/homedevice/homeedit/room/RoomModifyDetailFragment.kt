/*
 * Room rename screen. It builds its binding by hand from required views and shows the selected
 * room's name from the activity-scoped view model. It also wires up the back button, a rename
 * listener carrying the room's name and id, and an observer of the rename state.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.room

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.FragmentRoomModifyDetailBinding as RoomModifyDetailBinding
import app.roommodify.listeners.RoomDetailBackClickListener
import app.roommodify.listeners.RoomRenameClickListener
import app.roommodify.listeners.RoomRenameObserver
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

class RoomModifyDetailFragment: Fragment(R.layout.fragment_room_modify_detail) {

    /**
     * Store and factory both come from the hosting activity, so fragments of that activity that
     * request HomeViewModel this way share one instance. This shared instance is how the selected
     * room reaches this screen.
     */
    val viewModel: HomeViewModel by viewModels({ requireActivity() }, factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    @JvmField
    var binding: RoomModifyDetailBinding? = null

    companion object {
        const val INITIAL_VALUE = 0
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment keeps no views after they are destroyed.
        binding = null
    }


    // 필수 뷰를 찾고, 없으면 예외를 던진다.
    private fun <T : View> View.findRequiredView(id: Int): T =
        findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))


    //-------------------------------------------------------------------------------------------
    // 뷰 생성되었을때 콜백 메소드
    //-------------------------------------------------------------------------------------------
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * 1. 바인딩객체 활성화
         */
        binding = view.run {
            // Each lookup throws a NullPointerException naming the missing id, so a layout without
            // any one of these views fails here rather than later in a listener. The cast also
            // requires the layout's root to be a ConstraintLayout.
            RoomModifyDetailBinding(
                view = this as ConstraintLayout,
                roomModifyDetailDoneButton = findRequiredView(R.id.roomModifyDetailDoneButton),
                roomModifyDetailEntry = findRequiredView(R.id.roomModifyDetailEntry),
                roomModifyDetailEntryLayout = findRequiredView(R.id.roomModifyDetailEntryLayout),
                roomModifyDetailGuidelineLeft = findRequiredView(R.id.roomModifyDetailGuidelineLeft),
                roomModifyDetailGuidelineRight = findRequiredView(R.id.roomModifyDetailGuidelineRight),
                roomModifyDetailSubtitle = findRequiredView(R.id.roomModifyDetailSubtitle),
                roomModifyDetailTitle = findRequiredView(R.id.roomModifyDetailTitle),
                roomModifyDetailToolbar = findRequiredView(R.id.roomModifyDetailToolbar)
            )
        }

        // binding was assigned just above, so this block always runs; it only provides a non-null
        // local name.
        binding?.let { binding ->

            /**
             * 3. 뒤로가기 버튼 동작
             */
            binding.roomModifyDetailToolbar.run {
                setNavigationOnClickListener(RoomDetailBackClickListener(view))   // 네비게이션 백버튼 클릭시 동작 설정
            }

            /**
             * 3-1. 현재 선택된 룸의 이름과 uuid를 가져온다.
             */
            val roomName = viewModel.room.value?.name ?: ""
            // With no selected room, both values are empty strings, and the title, hint and
            // listener all receive them.
            val roomUuid = viewModel.room.value?.uuid ?: ""

            binding.roomModifyDetailTitle.text = roomName       // 타이틀에 현재 선택된 방 이름 출력
            binding.roomModifyDetailEntryLayout.hint = roomName // 입력텍스트박스 힌트 텍스트에 현재 선택된 방 이름 출력

            /**
             * 3-2. 완료버튼 이벤트 설정
             */
            binding.roomModifyDetailDoneButton.run {
                // The name and id are captured now, so a selection made after this view is created
                // does not reach the listener.
                setOnClickListener(
                    RoomRenameClickListener(
                        binding,
                        this@RoomModifyDetailFragment,
                        roomName,
                        roomUuid
                    )
                )
            }

            /**
             * 3-3. 콜백 처리할 옵저버 설정
             */
            viewModel.roomRenameState.observe(
                viewLifecycleOwner, RoomRenameObserver(viewModel, view)    // 실제 콜백 처리 옵저버
            )
        }
    }
}
