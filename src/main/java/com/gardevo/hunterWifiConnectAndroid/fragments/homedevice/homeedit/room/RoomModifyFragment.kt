/*
 * Room list screen for editing. It builds its binding by hand and creates a room adapter over the
 * activity-scoped view model. It then copies the selected home's rooms into the view model's room
 * list and observes that list through an observer given this fragment. The back and done buttons
 * each leave the screen through their own listener.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.room

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentRoomModifyBinding
import app.roommodify.listeners.RoomListObserver
import app.roommodify.listeners.RoomModifyBackButtonListener
import app.roommodify.listeners.RoomModifyDoneClickListener
import app.room.modify.RoomAdapter
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

class RoomModifyFragment: Fragment(R.layout.fragment_room_modify) {

    /**
     * Taken from the activity's store with the activity's factory, so the room rows and the detail
     * screen share this instance and its selected room.
     */
    private val viewModel: HomeViewModel by viewModels({ requireActivity() }, factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    private var binding: FragmentRoomModifyBinding? = null

    @JvmField
    var adapter: RoomAdapter? = null

    companion object {
        const val INITIAL_VALUE = 0
    }


    override fun onDestroyView() {
        super.onDestroyView()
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
            // The arguments are positional and must follow the binding's constructor order. The
            // root must be a ConstraintLayout, and each id must exist or the lookup throws.
            FragmentRoomModifyBinding(
                this as ConstraintLayout,
                findRequiredView(R.id.roomModifyDoneButton),
                findRequiredView(R.id.roomModifyGuidelineLeft),
                findRequiredView(R.id.roomModifyGuidelineRight),
                findRequiredView(R.id.roomModifyRecyclerView),
                findRequiredView(R.id.roomModifySubtitle),
                findRequiredView(R.id.roomModifyTitle),
                findRequiredView(R.id.roomModifyToolbar)
            )
        }
        /**
         * 2. 뷰모델을 넘겨 어댑터를 생성한다.
         */
        adapter = RoomAdapter(viewModel)

        binding?.let { binding ->
            /**
             * 3. 뒤로가기 버튼 동작
             */
            binding.toolbar.run {
                // The back and done buttons both pop the back stack; they differ only in listener
                // type.
                setNavigationOnClickListener(RoomModifyBackButtonListener(view))   // 네비게이션 백버튼 클릭시 동작 설정
            }

            /**
             * 4. 리사이클러뷰 설정
             */
            binding.recyclerView.run {
                layoutManager = LinearLayoutManager(context)        // 레이아웃매니저 설정
                // The qualified name is needed because, inside run, a bare adapter would refer to
                // the recycler's own property.
                adapter = this@RoomModifyFragment.adapter           // 어댑터 설정
                setHasFixedSize(true)                               // 리사이클러뷰 고정
            }

            /**
             * 5. 확인버튼 클릭 등록
             */
            binding.button.run {
                setOnClickListener(RoomModifyDoneClickListener(view))
            }

            /**
             * 6. 방 데이터 리스트 어댑터에 입력해준다.
             */
            viewModel.roomList.value = viewModel.selectedHome.value?.rooms   // 선택된 집의 방리스트를 뷰모델에 전달한다.

            // The rooms were written to roomList just above, each time the view is created, so the
            // observer's first delivery is the selected home's rooms, or null when no home is
            // selected.
            viewModel.roomList.observe(
                viewLifecycleOwner, RoomListObserver(this)     // 실제 콜백 처리 옵저버
            )
        }

    }
}
