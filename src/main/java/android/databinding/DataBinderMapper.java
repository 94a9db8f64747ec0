/*
 * Resolves Android data-binding layouts to generated binding classes, and binding-field ids to
 * their names. getDataBinder takes a layout resource id and a root view. It passes both, with the
 * component, to the static bind method of the one class chosen for that id, and returns null for
 * ids it does not list. getLayoutId turns a text tag of the form "layout/<name>_0" into the
 * matching R.layout id, or 0, so a caller holding only a view's tag can get an id for
 * getDataBinder. convertBrIdToString reads the one-entry name table in the nested InnerBrLookup
 * class. No instance state is kept, so the calls need no particular order.
 */
package android.databinding;

import android.view.View;

import com.tn.omg.R;
import com.tn.omg.common.databinding.ActivityMainBinding;
import com.tn.omg.common.databinding.DialogDiscountPayLimitBinding;
import com.tn.omg.common.databinding.DialogPointMsgTipBinding;
import com.tn.omg.common.databinding.DialogRechargePayRuleBinding;
import com.tn.omg.common.databinding.FooterGroupHeaderBinding;
import com.tn.omg.common.databinding.FooterIndexBinding;
import com.tn.omg.common.databinding.FragmentAboutBinding;
import com.tn.omg.common.databinding.FragmentAccountAppealBinding;
import com.tn.omg.common.databinding.FragmentAccountAppealHintBinding;
import com.tn.omg.common.databinding.FragmentAllianceBinding;
import com.tn.omg.common.databinding.FragmentAlliancePayBinding;
import com.tn.omg.common.databinding.FragmentAlliancePhotoalbumBinding;
import com.tn.omg.common.databinding.FragmentAllianceShopinfoBinding;
import com.tn.omg.common.databinding.FragmentAllianceTypeBinding;
import com.tn.omg.common.databinding.FragmentAllianceTypeSecondBinding;
import com.tn.omg.common.databinding.FragmentBankAddBinding;
import com.tn.omg.common.databinding.FragmentBankAddDoneBinding;
import com.tn.omg.common.databinding.FragmentBankAddPhoneBinding;
import com.tn.omg.common.databinding.FragmentBindIncomeDetailBinding;
import com.tn.omg.common.databinding.FragmentBindPhoneBinding;
import com.tn.omg.common.databinding.FragmentBindPhoneVcodeBinding;
import com.tn.omg.common.databinding.FragmentBindRecommendUidBinding;
import com.tn.omg.common.databinding.FragmentBrandClassificationBinding;
import com.tn.omg.common.databinding.FragmentBrandWholesaleListBinding;
import com.tn.omg.common.databinding.FragmentCelebrityGirlBinding;
import com.tn.omg.common.databinding.FragmentCelebrityGirlInfoBinding;
import com.tn.omg.common.databinding.FragmentCheckBankPhoneBinding;
import com.tn.omg.common.databinding.FragmentCheckPaypwdBinding;
import com.tn.omg.common.databinding.FragmentCheckPhoneBinding;
import com.tn.omg.common.databinding.FragmentChoosePayWayBinding;
import com.tn.omg.common.databinding.FragmentChoosePayWayPointBinding;
import com.tn.omg.common.databinding.FragmentClubCardBinding;
import com.tn.omg.common.databinding.FragmentClubCardInfoBinding;
import com.tn.omg.common.databinding.FragmentClubCardQrCodeBinding;
import com.tn.omg.common.databinding.FragmentCollectListBinding;
import com.tn.omg.common.databinding.FragmentCollectionBinding;
import com.tn.omg.common.databinding.FragmentComboGoodsDetailBinding;
import com.tn.omg.common.databinding.FragmentCommentSubmitBinding;
import com.tn.omg.common.databinding.FragmentCooperationBinding;
import com.tn.omg.common.databinding.FragmentDebugBinding;
import com.tn.omg.common.databinding.FragmentDiscountFeedbackBinding;
import com.tn.omg.common.databinding.FragmentDiscountOrderInfoBinding;
import com.tn.omg.common.databinding.FragmentDiscountPayBinding;
import com.tn.omg.common.databinding.FragmentDiscountQuestionBinding;
import com.tn.omg.common.databinding.FragmentDishesCommentBinding;
import com.tn.omg.common.databinding.FragmentDishesInfoBinding;
import com.tn.omg.common.databinding.FragmentDishesMainBinding;
import com.tn.omg.common.databinding.FragmentDishesSearchBinding;
import com.tn.omg.common.databinding.FragmentDishesSubmitBinding;
import com.tn.omg.common.databinding.FragmentDistrictReturnsListBinding;
import com.tn.omg.common.databinding.FragmentEarningsMainBinding;
import com.tn.omg.common.databinding.FragmentExpenseCalendarBinding;
import com.tn.omg.common.databinding.FragmentFeedbackBinding;
import com.tn.omg.common.databinding.FragmentFeedbackUploadBinding;
import com.tn.omg.common.databinding.FragmentFindBinding;
import com.tn.omg.common.databinding.FragmentFirstIncomeDetailsBinding;
import com.tn.omg.common.databinding.FragmentFirstRecommendMainBinding;
import com.tn.omg.common.databinding.FragmentFirstYesterdayIncomeBinding;
import com.tn.omg.common.databinding.FragmentGrabBinding;
import com.tn.omg.common.databinding.FragmentGrabDetailBinding;
import com.tn.omg.common.databinding.FragmentGrabSubmitOrderBinding;
import com.tn.omg.common.databinding.FragmentGrabwinningAddressBinding;
import com.tn.omg.common.databinding.FragmentGrabwinningConsumeBinding;
import com.tn.omg.common.databinding.FragmentGroupBookingNoticeBinding;
import com.tn.omg.common.databinding.FragmentGroupBookingNoticeDetailBinding;
import com.tn.omg.common.databinding.FragmentGuideBinding;
import com.tn.omg.common.databinding.FragmentIdCardAddBinding;
import com.tn.omg.common.databinding.FragmentIdCardListBinding;
import com.tn.omg.common.databinding.FragmentImageBrowseBinding;
import com.tn.omg.common.databinding.FragmentIndexBinding;
import com.tn.omg.common.databinding.FragmentIndexMultiMallBinding;
import com.tn.omg.common.databinding.FragmentListBinding;
import com.tn.omg.common.databinding.FragmentLoginBinding;
import com.tn.omg.common.databinding.FragmentLoginSmsBinding;
import com.tn.omg.common.databinding.FragmentLogisticsInformationBinding;
import com.tn.omg.common.databinding.FragmentLuckListBinding;
import com.tn.omg.common.databinding.FragmentMainBinding;
import com.tn.omg.common.databinding.FragmentMainOrdersManageBinding;
import com.tn.omg.common.databinding.FragmentMallAfterSaleDetailBinding;
import com.tn.omg.common.databinding.FragmentMallAllCategoriesBinding;
import com.tn.omg.common.databinding.FragmentMallApplyExchangeBinding;
import com.tn.omg.common.databinding.FragmentMallApplyRefundBinding;
import com.tn.omg.common.databinding.FragmentMallGoodsCategoryBinding;
import com.tn.omg.common.databinding.FragmentMallGoodsCommentBinding;
import com.tn.omg.common.databinding.FragmentMallGoodsInfoBinding;
import com.tn.omg.common.databinding.FragmentMallGroupPaySuccessBinding;
import com.tn.omg.common.databinding.FragmentMallIndexBinding;
import com.tn.omg.common.databinding.FragmentMallMainBinding;
import com.tn.omg.common.databinding.FragmentMallOrdersBinding;
import com.tn.omg.common.databinding.FragmentMallOrdersDetailBinding;
import com.tn.omg.common.databinding.FragmentMallOrdersManageBinding;
import com.tn.omg.common.databinding.FragmentMallPaySuccessBinding;
import com.tn.omg.common.databinding.FragmentMallSubmitEvaluationBinding;
import com.tn.omg.common.databinding.FragmentMallSubmitOrderBinding;
import com.tn.omg.common.databinding.FragmentMemberApplyBinding;
import com.tn.omg.common.databinding.FragmentMemberPayBinding;
import com.tn.omg.common.databinding.FragmentMemberPaySuccessBinding;
import com.tn.omg.common.databinding.FragmentMemberPreapplyBinding;
import com.tn.omg.common.databinding.FragmentMemberPrivilegeBinding;
import com.tn.omg.common.databinding.FragmentMemberPrivilegeMyBinding;
import com.tn.omg.common.databinding.FragmentMerchantRechargeBinding;
import com.tn.omg.common.databinding.FragmentMerchantRechargePayBinding;
import com.tn.omg.common.databinding.FragmentMerchantRechargePaySuccessBinding;
import com.tn.omg.common.databinding.FragmentMyCollectManageBinding;
import com.tn.omg.common.databinding.FragmentMyShowBinding;
import com.tn.omg.common.databinding.FragmentMyqrcodeBinding;
import com.tn.omg.common.databinding.FragmentNewbieGuideBinding;
import com.tn.omg.common.databinding.FragmentNewbieGuideInfo2Binding;
import com.tn.omg.common.databinding.FragmentNewbieGuideInfoBinding;
import com.tn.omg.common.databinding.FragmentNewbieGuideMainBinding;
import com.tn.omg.common.databinding.FragmentNoticeInfoManageBinding;
import com.tn.omg.common.databinding.FragmentOldActivityBinding;
import com.tn.omg.common.databinding.FragmentOrderBaseInfoBinding;
import com.tn.omg.common.databinding.FragmentOrderInfoBinding;
import com.tn.omg.common.databinding.FragmentOrderInfoVipBinding;
import com.tn.omg.common.databinding.FragmentOrderMainBinding;
import com.tn.omg.common.databinding.FragmentOrderRechargeBinding;
import com.tn.omg.common.databinding.FragmentOrderRefundBinding;
import com.tn.omg.common.databinding.FragmentOrderRefundInfoBinding;
import com.tn.omg.common.databinding.FragmentOrderSearchBinding;
import com.tn.omg.common.databinding.FragmentOrderTrackingNumberBinding;
import com.tn.omg.common.databinding.FragmentPaySuccessBinding;
import com.tn.omg.common.databinding.FragmentPermissionBinding;
import com.tn.omg.common.databinding.FragmentPersonMainBinding;
import com.tn.omg.common.databinding.FragmentPersonalBinding;
import com.tn.omg.common.databinding.FragmentPointMain2Binding;
import com.tn.omg.common.databinding.FragmentPointMainBinding;
import com.tn.omg.common.databinding.FragmentPointMainChildBinding;
import com.tn.omg.common.databinding.FragmentPointMyselfBinding;
import com.tn.omg.common.databinding.FragmentPointNochargeBinding;
import com.tn.omg.common.databinding.FragmentPointRecordBinding;
import com.tn.omg.common.databinding.FragmentPointShareholderBinding;
import com.tn.omg.common.databinding.FragmentProductDetailsMainBinding;
import com.tn.omg.common.databinding.FragmentProductGraphicDetailsBinding;
import com.tn.omg.common.databinding.FragmentProductInfoDetailsBinding;
import com.tn.omg.common.databinding.FragmentPromotionBinding;
import com.tn.omg.common.databinding.FragmentPromotionGoodsDetailBinding;
import com.tn.omg.common.databinding.FragmentPromotionMerchantDetail2Binding;
import com.tn.omg.common.databinding.FragmentPromotionMerchantDetailBinding;
import com.tn.omg.common.databinding.FragmentPromotionTypeBinding;
import com.tn.omg.common.databinding.FragmentPromotionTypeSecondBinding;
import com.tn.omg.common.databinding.FragmentProvinceReturnsListBinding;
import com.tn.omg.common.databinding.FragmentProvincialOperatorsMainBinding;
import com.tn.omg.common.databinding.FragmentProvincialStoresEarningsBinding;
import com.tn.omg.common.databinding.FragmentRebateListBinding;
import com.tn.omg.common.databinding.FragmentRebateMainBinding;
import com.tn.omg.common.databinding.FragmentRebateRecyclerBinding;
import com.tn.omg.common.databinding.FragmentRecommendIncomeMainBinding;
import com.tn.omg.common.databinding.FragmentRecommendUsersBinding;
import com.tn.omg.common.databinding.FragmentRecommendYesRecyclerBinding;
import com.tn.omg.common.databinding.FragmentRecyclerAwardBillsBinding;
import com.tn.omg.common.databinding.FragmentRecyclerAwardlistBinding;
import com.tn.omg.common.databinding.FragmentRecyclerBinding;
import com.tn.omg.common.databinding.FragmentRecyclerEmptyPersonBinding;
import com.tn.omg.common.databinding.FragmentRecyclerNorefreshBinding;
import com.tn.omg.common.databinding.FragmentRecyclerNotoorbarBinding;
import com.tn.omg.common.databinding.FragmentRecyclerShopPointBinding;
import com.tn.omg.common.databinding.FragmentRegisterBinding;
import com.tn.omg.common.databinding.FragmentSearchBinding;
import com.tn.omg.common.databinding.FragmentSearchNoaminBinding;
import com.tn.omg.common.databinding.FragmentSearchResultBinding;
import com.tn.omg.common.databinding.FragmentSearchResultChildBinding;
import com.tn.omg.common.databinding.FragmentSearchResultMainBinding;
import com.tn.omg.common.databinding.FragmentSelectAftermarketTypeBinding;
import com.tn.omg.common.databinding.FragmentSettingBinding;
import com.tn.omg.common.databinding.FragmentShopingCarBinding;
import com.tn.omg.common.databinding.FragmentShoppingAddressBinding;
import com.tn.omg.common.databinding.FragmentShoppingCartBinding;
import com.tn.omg.common.databinding.FragmentShoppingaddrAddBinding;
import com.tn.omg.common.databinding.FragmentShoppingaddrMapBinding;
import com.tn.omg.common.databinding.FragmentShowBinding;
import com.tn.omg.common.databinding.FragmentShowUploadBinding;
import com.tn.omg.common.databinding.FragmentSpecialInfoBinding;
import com.tn.omg.common.databinding.FragmentSpellGroupDetailsBinding;
import com.tn.omg.common.databinding.FragmentStoresEarningsBinding;
import com.tn.omg.common.databinding.FragmentStoresOrderDetailsBinding;
import com.tn.omg.common.databinding.FragmentStoresUserNumberBinding;
import com.tn.omg.common.databinding.FragmentSubmitOrderBinding;
import com.tn.omg.common.databinding.FragmentSubmitOrderComboBinding;
import com.tn.omg.common.databinding.FragmentSystemNoticeBinding;
import com.tn.omg.common.databinding.FragmentTestBinding;
import com.tn.omg.common.databinding.FragmentTextviewBinding;
import com.tn.omg.common.databinding.FragmentToolbarListviewBinding;
import com.tn.omg.common.databinding.FragmentTypeAttributeBinding;
import com.tn.omg.common.databinding.FragmentTypeLocationBinding;
import com.tn.omg.common.databinding.FragmentTypeScreenBinding;
import com.tn.omg.common.databinding.FragmentUpdateAddressBinding;
import com.tn.omg.common.databinding.FragmentUpdateBirthdayBinding;
import com.tn.omg.common.databinding.FragmentUpdateNameBinding;
import com.tn.omg.common.databinding.FragmentUpdatePassBinding;
import com.tn.omg.common.databinding.FragmentUpdatePassForgotBinding;
import com.tn.omg.common.databinding.FragmentUpdatePaypassBinding;
import com.tn.omg.common.databinding.FragmentUpdatePaypassForgotBinding;
import com.tn.omg.common.databinding.FragmentUpdatePhoneBinding;
import com.tn.omg.common.databinding.FragmentUpdatePhoneCodeBinding;
import com.tn.omg.common.databinding.FragmentUpdatePhoneHintBinding;
import com.tn.omg.common.databinding.FragmentUpdateRecommenduidBinding;
import com.tn.omg.common.databinding.FragmentWebviewBinding;
import com.tn.omg.common.databinding.FragmentWebviewShopBinding;
import com.tn.omg.common.databinding.FragmentWelcomeBinding;
import com.tn.omg.common.databinding.FragmentWinningListBinding;
import com.tn.omg.common.databinding.FragmentWinninginfoAddressBinding;
import com.tn.omg.common.databinding.FragmentWinninginfoConsumeBinding;
import com.tn.omg.common.databinding.FragmentWithdrawalInfoBinding;
import com.tn.omg.common.databinding.FragmentWithdrawalMainBinding;
import com.tn.omg.common.databinding.FragmentWithdrawalPrepareBinding;
import com.tn.omg.common.databinding.FragmentWithdrawalRecordManageBinding;
import com.tn.omg.common.databinding.HeaderAllianceIndexBinding;
import com.tn.omg.common.databinding.HeaderBaseListBinding;
import com.tn.omg.common.databinding.HeaderBasenumDoneBinding;
import com.tn.omg.common.databinding.HeaderCollectBinding;
import com.tn.omg.common.databinding.HeaderDiscountPaySuccessBinding;
import com.tn.omg.common.databinding.HeaderGrabBinding;
import com.tn.omg.common.databinding.HeaderHeadimgBinding;
import com.tn.omg.common.databinding.HeaderIndexBinding;
import com.tn.omg.common.databinding.HeaderIndexMultiBinding;
import com.tn.omg.common.databinding.HeaderMallGoodsCategoryBinding;
import com.tn.omg.common.databinding.HeaderMallIndexBinding;
import com.tn.omg.common.databinding.HeaderMemberPrivilegeBinding;
import com.tn.omg.common.databinding.HeaderMultiMallIndexBinding;
import com.tn.omg.common.databinding.HeaderOrderMainBinding;
import com.tn.omg.common.databinding.HeaderPiontAwardBinding;
import com.tn.omg.common.databinding.HeaderPiontRecommendBinding;
import com.tn.omg.common.databinding.HeaderPiontWithdrawBinding;
import com.tn.omg.common.databinding.HeaderProCommentBinding;
import com.tn.omg.common.databinding.HeaderPromotionIndexBinding;
import com.tn.omg.common.databinding.HeaderPromotionLocationBinding;
import com.tn.omg.common.databinding.HeaderRecommendUserBinding;
import com.tn.omg.common.databinding.HeaderShareholderAmountBinding;
import com.tn.omg.common.databinding.HeaderShareholderShopAmountBinding;
import com.tn.omg.common.databinding.IncludeAftermarketProductBinding;
import com.tn.omg.common.databinding.IncludeMallGoodsInfoTitleBinding;
import com.tn.omg.common.databinding.IncludeProductDetailsBottomBinding;
import com.tn.omg.common.databinding.IncludeSearchLayoutBinding;
import com.tn.omg.common.databinding.ItemBinding;
import com.tn.omg.common.databinding.ItemIndexHeaderAdsBinding;
import com.tn.omg.common.databinding.ItemSubmitOrderProductBinding;
import com.tn.omg.common.databinding.LayoutAdvermentBinding;
import com.tn.omg.common.databinding.LayoutAlliancePayBinding;
import com.tn.omg.common.databinding.LayoutBottomComboBinding;
import com.tn.omg.common.databinding.LayoutBottomPayBinding;
import com.tn.omg.common.databinding.LayoutCommonPointInfoBinding;
import com.tn.omg.common.databinding.LayoutContentAllianceMerchantDetailBinding;
import com.tn.omg.common.databinding.LayoutContentAllianceShopDetailBinding;
import com.tn.omg.common.databinding.LayoutContentComboGoodsDetailBinding;
import com.tn.omg.common.databinding.LayoutContentGrabDetailBinding;
import com.tn.omg.common.databinding.LayoutContentPromotionGoodsDetailBinding;
import com.tn.omg.common.databinding.LayoutContentPromotionMerchantDetailBinding;
import com.tn.omg.common.databinding.LayoutContentPuyInfoBinding;
import com.tn.omg.common.databinding.LayoutDiscountPayBinding;
import com.tn.omg.common.databinding.LayoutDishesEnterBinding;
import com.tn.omg.common.databinding.LayoutFooterFavorableBinding;
import com.tn.omg.common.databinding.LayoutGrabDetailStatusBinding;
import com.tn.omg.common.databinding.LayoutGrabShopInfoBinding;
import com.tn.omg.common.databinding.LayoutGrabresultHeaderBinding;
import com.tn.omg.common.databinding.LayoutIndexContentBinding;
import com.tn.omg.common.databinding.LayoutIndexHeaderAdsBinding;
import com.tn.omg.common.databinding.LayoutMerchentCommentBinding;
import com.tn.omg.common.databinding.LayoutPiechartBinding;
import com.tn.omg.common.databinding.LayoutPointPartnerBinding;
import com.tn.omg.common.databinding.LayoutPointRecommendBinding;
import com.tn.omg.common.databinding.LayoutPromotionShopInfoBinding;
import com.tn.omg.common.databinding.LayoutToolbarBinding;
import com.tn.omg.common.databinding.LayoutWinningAddressBinding;
import com.tn.omg.common.databinding.LayoutWinninginfoAddressBinding;
import com.tn.omg.common.databinding.LayoutWinninginfoAdsBinding;
import com.tn.omg.common.databinding.LayoutWinninginfoCodeBinding;
import com.tn.omg.common.databinding.LayoutWinninginfoHeaderBinding;
import com.tn.omg.common.databinding.ToolbarBinding;
import com.wuxiaolong.module1.databinding.Module1ActivityMainBinding;

/**
 * Maps layout ids and layout tags to their generated binding classes.
 */
class DataBinderMapper {
    /**
     * A static final int set from a literal is a compile-time constant. Code in this package that
     * reads TARGET_MIN_SDK therefore has the value 19 copied into it when it is compiled, and a
     * change made here reaches such readers only after they are rebuilt as well. The field has
     * package access, like the class, so nothing outside android.databinding can read it.
     */
    final static int TARGET_MIN_SDK = 19;

    /**
     * The constructor does nothing because the class declares no instance fields. Every lookup
     * below depends only on its arguments, the R.layout constants and the static key table. Two
     * mappers therefore give the same answer for the same input, and one mapper can be reused for
     * any number of lookups, in any order, without setup.
     */
    public DataBinderMapper() {
    }

    /**
     * Chooses the binding class by layoutId alone and returns whatever that class's static
     * bind(view, component) gives back, typed as the shared ViewDataBinding supertype. Nothing
     * here checks that the view really came from the named layout: the id decides the class, and
     * the view is passed on as is. An id with no case, including the 0 that getLayoutId returns
     * for an unknown or null tag, yields null, so callers must test the result. The method is
     * public, but the class has package access, so only code in android.databinding can reach it.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Java requires constant case labels, so this switch compiles only while every R.layout
        // field named below is a compile-time constant. Two labels with the same value are
        // rejected at compile time, so each layout id selects at most one binding class and no id
        // can be claimed twice. Every case returns at once, so no case can fall through into the
        // next one, and no break statements are needed.
        switch(layoutId) {
                // activity_main is read from com.tn.omg.R and bound by ActivityMainBinding from
                // com.tn.omg.common.databinding. The cases follow one naming pattern: the layout
                // name in upper camel case with Binding appended, so fragment_about pairs with
                // FragmentAboutBinding. The cases are listed in alphabetical order of layout name,
                // which only helps reading. A switch picks its branch by value, so reordering the
                // cases would change no result.
                case R.layout.activity_main:
                    // For this return to compile, ActivityMainBinding.bind must return a type that
                    // can be assigned to ViewDataBinding. The caller receives the binding only
                    // through that supertype and has to cast it to ActivityMainBinding to reach
                    // layout-specific members. Such a cast holds only if the id passed in really
                    // was R.layout.activity_main.
                    return ActivityMainBinding.bind(view, component);
                // Dialog, fragment, header, footer, include and item layouts all take this same
                // path. The mapper reads no meaning into a prefix such as dialog_:
                // DialogDiscountPayLimitBinding is chosen only because layoutId equals
                // R.layout.dialog_discount_pay_limit. Whatever the chosen bind call returns
                // becomes this method's result unchanged, null included.
                case R.layout.dialog_discount_pay_limit:
                    return DialogDiscountPayLimitBinding.bind(view, component);
                case R.layout.dialog_point_msg_tip:
                    return DialogPointMsgTipBinding.bind(view, component);
                case R.layout.dialog_recharge_pay_rule:
                    return DialogRechargePayRuleBinding.bind(view, component);
                // footer_group_header and footer_index, two labels later, are told apart only by
                // their int ids. The view and component reach FooterGroupHeaderBinding.bind
                // exactly as they were passed in, with nothing checked first. A null view or null
                // component is therefore handed on rather than rejected here, and what happens
                // next depends on that class.
                case R.layout.footer_group_header:
                    return FooterGroupHeaderBinding.bind(view, component);
                // The tag for this layout, "layout/footer_index_0", is compared in the -1219270940
                // branch of getLayoutId. That branch returns R.layout.footer_index, and passing
                // that id back here selects FooterIndexBinding. This is one complete
                // tag-to-binding round trip through the two methods.
                case R.layout.footer_index:
                    return FooterIndexBinding.bind(view, component);
                // Worked case: getLayoutId("layout/fragment_about_0") returns
                // R.layout.fragment_about. Passing that id here, with the tagged view, reaches
                // this label, so the result is FragmentAboutBinding.bind(view, component). The
                // tag-to-id lookup below and this id-to-class switch are the two halves of
                // resolving a view by its tag. Neither half calls the other, so a caller runs them
                // in that order itself.
                case R.layout.fragment_about:
                    return FragmentAboutBinding.bind(view, component);
                case R.layout.fragment_account_appeal:
                    return FragmentAccountAppealBinding.bind(view, component);
                // fragment_account_appeal and fragment_account_appeal_hint are separate resource
                // ids and pick separate classes, even though one name begins with the other. Case
                // labels compare whole int values, never name prefixes, so the shorter name cannot
                // capture the longer one whichever label comes first.
                case R.layout.fragment_account_appeal_hint:
                    return FragmentAccountAppealHintBinding.bind(view, component);
                case R.layout.fragment_alliance:
                    return FragmentAllianceBinding.bind(view, component);
                case R.layout.fragment_alliance_pay:
                    return FragmentAlliancePayBinding.bind(view, component);
                case R.layout.fragment_alliance_photoalbum:
                    return FragmentAlliancePhotoalbumBinding.bind(view, component);
                case R.layout.fragment_alliance_shopinfo:
                    return FragmentAllianceShopinfoBinding.bind(view, component);
                case R.layout.fragment_alliance_type:
                    return FragmentAllianceTypeBinding.bind(view, component);
                case R.layout.fragment_alliance_type_second:
                    return FragmentAllianceTypeSecondBinding.bind(view, component);
                case R.layout.fragment_bank_add:
                    return FragmentBankAddBinding.bind(view, component);
                case R.layout.fragment_bank_add_done:
                    return FragmentBankAddDoneBinding.bind(view, component);
                case R.layout.fragment_bank_add_phone:
                    return FragmentBankAddPhoneBinding.bind(view, component);
                case R.layout.fragment_bind_income_detail:
                    return FragmentBindIncomeDetailBinding.bind(view, component);
                case R.layout.fragment_bind_phone:
                    return FragmentBindPhoneBinding.bind(view, component);
                case R.layout.fragment_bind_phone_vcode:
                    return FragmentBindPhoneVcodeBinding.bind(view, component);
                case R.layout.fragment_bind_recommend_uid:
                    return FragmentBindRecommendUidBinding.bind(view, component);
                case R.layout.fragment_brand_classification:
                    return FragmentBrandClassificationBinding.bind(view, component);
                case R.layout.fragment_brand_wholesale_list:
                    return FragmentBrandWholesaleListBinding.bind(view, component);
                case R.layout.fragment_celebrity_girl:
                    return FragmentCelebrityGirlBinding.bind(view, component);
                case R.layout.fragment_celebrity_girl_info:
                    return FragmentCelebrityGirlInfoBinding.bind(view, component);
                case R.layout.fragment_check_bank_phone:
                    return FragmentCheckBankPhoneBinding.bind(view, component);
                case R.layout.fragment_check_paypwd:
                    return FragmentCheckPaypwdBinding.bind(view, component);
                case R.layout.fragment_check_phone:
                    return FragmentCheckPhoneBinding.bind(view, component);
                case R.layout.fragment_choose_pay_way:
                    return FragmentChoosePayWayBinding.bind(view, component);
                // fragment_choose_pay_way and fragment_choose_pay_way_point are resolved
                // independently, each by its own id. A caller that wants the point variant must
                // pass exactly R.layout.fragment_choose_pay_way_point. Passing the shorter id
                // returns FragmentChoosePayWayBinding, and a later cast of that object to
                // FragmentChoosePayWayPointBinding would fail at run time.
                case R.layout.fragment_choose_pay_way_point:
                    return FragmentChoosePayWayPointBinding.bind(view, component);
                case R.layout.fragment_club_card:
                    return FragmentClubCardBinding.bind(view, component);
                case R.layout.fragment_club_card_info:
                    return FragmentClubCardInfoBinding.bind(view, component);
                // Every underscore-separated word of the layout name starts a new capital in the
                // class name. So fragment_club_card_qr_code becomes FragmentClubCardQrCodeBinding,
                // while fragment_myqrcode, written without underscores, becomes
                // FragmentMyqrcodeBinding. The two differ in capitalisation only because their
                // layout names are split differently.
                case R.layout.fragment_club_card_qr_code:
                    return FragmentClubCardQrCodeBinding.bind(view, component);
                case R.layout.fragment_collect_list:
                    return FragmentCollectListBinding.bind(view, component);
                case R.layout.fragment_collection:
                    return FragmentCollectionBinding.bind(view, component);
                // fragment_combo_goods_detail and layout_content_combo_goods_detail, further down,
                // share most of their name but are separate layouts with separate ids. This switch
                // never maps one to the other, so each binding is returned only for its own id.
                // Any link between the two screens is made outside this mapper.
                case R.layout.fragment_combo_goods_detail:
                    return FragmentComboGoodsDetailBinding.bind(view, component);
                case R.layout.fragment_comment_submit:
                    return FragmentCommentSubmitBinding.bind(view, component);
                case R.layout.fragment_cooperation:
                    return FragmentCooperationBinding.bind(view, component);
                // This label is compiled in with no condition: nothing in the switch depends on
                // the build type. FragmentDebugBinding is therefore returned whenever
                // R.layout.fragment_debug is passed, in every build that contains this class. The
                // same holds for fragment_test further down.
                case R.layout.fragment_debug:
                    return FragmentDebugBinding.bind(view, component);
                case R.layout.fragment_discount_feedback:
                    return FragmentDiscountFeedbackBinding.bind(view, component);
                case R.layout.fragment_discount_order_info:
                    return FragmentDiscountOrderInfoBinding.bind(view, component);
                case R.layout.fragment_discount_pay:
                    return FragmentDiscountPayBinding.bind(view, component);
                case R.layout.fragment_discount_question:
                    return FragmentDiscountQuestionBinding.bind(view, component);
                case R.layout.fragment_dishes_comment:
                    return FragmentDishesCommentBinding.bind(view, component);
                case R.layout.fragment_dishes_info:
                    return FragmentDishesInfoBinding.bind(view, component);
                case R.layout.fragment_dishes_main:
                    return FragmentDishesMainBinding.bind(view, component);
                case R.layout.fragment_dishes_search:
                    return FragmentDishesSearchBinding.bind(view, component);
                case R.layout.fragment_dishes_submit:
                    return FragmentDishesSubmitBinding.bind(view, component);
                case R.layout.fragment_district_returns_list:
                    return FragmentDistrictReturnsListBinding.bind(view, component);
                case R.layout.fragment_earnings_main:
                    return FragmentEarningsMainBinding.bind(view, component);
                case R.layout.fragment_expense_calendar:
                    return FragmentExpenseCalendarBinding.bind(view, component);
                case R.layout.fragment_feedback:
                    return FragmentFeedbackBinding.bind(view, component);
                case R.layout.fragment_feedback_upload:
                    return FragmentFeedbackUploadBinding.bind(view, component);
                case R.layout.fragment_find:
                    return FragmentFindBinding.bind(view, component);
                case R.layout.fragment_first_income_details:
                    return FragmentFirstIncomeDetailsBinding.bind(view, component);
                case R.layout.fragment_first_recommend_main:
                    return FragmentFirstRecommendMainBinding.bind(view, component);
                case R.layout.fragment_first_yesterday_income:
                    return FragmentFirstYesterdayIncomeBinding.bind(view, component);
                // fragment_grab, fragment_grab_detail and fragment_grab_submit_order sit together
                // only because of alphabetical order. layout_content_grab_detail and
                // layout_grab_detail_status appear much later under the layout_ prefix. Each of
                // the five names maps to its own class, and the grouping affects nothing.
                case R.layout.fragment_grab:
                    return FragmentGrabBinding.bind(view, component);
                case R.layout.fragment_grab_detail:
                    return FragmentGrabDetailBinding.bind(view, component);
                case R.layout.fragment_grab_submit_order:
                    return FragmentGrabSubmitOrderBinding.bind(view, component);
                case R.layout.fragment_grabwinning_address:
                    return FragmentGrabwinningAddressBinding.bind(view, component);
                case R.layout.fragment_grabwinning_consume:
                    return FragmentGrabwinningConsumeBinding.bind(view, component);
                case R.layout.fragment_group_booking_notice:
                    return FragmentGroupBookingNoticeBinding.bind(view, component);
                case R.layout.fragment_group_booking_notice_detail:
                    return FragmentGroupBookingNoticeDetailBinding.bind(view, component);
                case R.layout.fragment_guide:
                    return FragmentGuideBinding.bind(view, component);
                case R.layout.fragment_id_card_add:
                    return FragmentIdCardAddBinding.bind(view, component);
                case R.layout.fragment_id_card_list:
                    return FragmentIdCardListBinding.bind(view, component);
                case R.layout.fragment_image_browse:
                    return FragmentImageBrowseBinding.bind(view, component);
                // fragment_index and fragment_index_multi_mall each have their own binding class.
                // The header_index and header_index_multi layouts further down are split the same
                // way. Callers choose between the variants only through the id they pass, since
                // the view itself is never inspected.
                case R.layout.fragment_index:
                    return FragmentIndexBinding.bind(view, component);
                case R.layout.fragment_index_multi_mall:
                    return FragmentIndexMultiMallBinding.bind(view, component);
                case R.layout.fragment_list:
                    return FragmentListBinding.bind(view, component);
                // Worked case: with layoutId equal to R.layout.fragment_login, the switch lands
                // here and returns FragmentLoginBinding.bind(view, component). With
                // R.layout.fragment_login_sms it lands one label later and returns
                // FragmentLoginSmsBinding. The names share a start, but their ids differ, and only
                // the id counts.
                case R.layout.fragment_login:
                    return FragmentLoginBinding.bind(view, component);
                case R.layout.fragment_login_sms:
                    return FragmentLoginSmsBinding.bind(view, component);
                case R.layout.fragment_logistics_information:
                    return FragmentLogisticsInformationBinding.bind(view, component);
                case R.layout.fragment_luck_list:
                    return FragmentLuckListBinding.bind(view, component);
                case R.layout.fragment_main:
                    return FragmentMainBinding.bind(view, component);
                case R.layout.fragment_main_orders_manage:
                    return FragmentMainOrdersManageBinding.bind(view, component);
                case R.layout.fragment_mall_after_sale_detail:
                    return FragmentMallAfterSaleDetailBinding.bind(view, component);
                case R.layout.fragment_mall_all_categories:
                    return FragmentMallAllCategoriesBinding.bind(view, component);
                case R.layout.fragment_mall_apply_exchange:
                    return FragmentMallApplyExchangeBinding.bind(view, component);
                case R.layout.fragment_mall_apply_refund:
                    return FragmentMallApplyRefundBinding.bind(view, component);
                case R.layout.fragment_mall_goods_category:
                    return FragmentMallGoodsCategoryBinding.bind(view, component);
                case R.layout.fragment_mall_goods_comment:
                    return FragmentMallGoodsCommentBinding.bind(view, component);
                case R.layout.fragment_mall_goods_info:
                    return FragmentMallGoodsInfoBinding.bind(view, component);
                case R.layout.fragment_mall_group_pay_success:
                    return FragmentMallGroupPaySuccessBinding.bind(view, component);
                // fragment_mall_index and header_mall_index, further down, are two layouts with
                // distinct ids. Returning FragmentMallIndexBinding for one says nothing about the
                // other. A screen that uses both layouts needs two lookups, one per id, each
                // giving its own binding object.
                case R.layout.fragment_mall_index:
                    return FragmentMallIndexBinding.bind(view, component);
                case R.layout.fragment_mall_main:
                    return FragmentMallMainBinding.bind(view, component);
                case R.layout.fragment_mall_orders:
                    return FragmentMallOrdersBinding.bind(view, component);
                case R.layout.fragment_mall_orders_detail:
                    return FragmentMallOrdersDetailBinding.bind(view, component);
                case R.layout.fragment_mall_orders_manage:
                    return FragmentMallOrdersManageBinding.bind(view, component);
                case R.layout.fragment_mall_pay_success:
                    return FragmentMallPaySuccessBinding.bind(view, component);
                case R.layout.fragment_mall_submit_evaluation:
                    return FragmentMallSubmitEvaluationBinding.bind(view, component);
                case R.layout.fragment_mall_submit_order:
                    return FragmentMallSubmitOrderBinding.bind(view, component);
                case R.layout.fragment_member_apply:
                    return FragmentMemberApplyBinding.bind(view, component);
                case R.layout.fragment_member_pay:
                    return FragmentMemberPayBinding.bind(view, component);
                case R.layout.fragment_member_pay_success:
                    return FragmentMemberPaySuccessBinding.bind(view, component);
                case R.layout.fragment_member_preapply:
                    return FragmentMemberPreapplyBinding.bind(view, component);
                case R.layout.fragment_member_privilege:
                    return FragmentMemberPrivilegeBinding.bind(view, component);
                case R.layout.fragment_member_privilege_my:
                    return FragmentMemberPrivilegeMyBinding.bind(view, component);
                case R.layout.fragment_merchant_recharge:
                    return FragmentMerchantRechargeBinding.bind(view, component);
                case R.layout.fragment_merchant_recharge_pay:
                    return FragmentMerchantRechargePayBinding.bind(view, component);
                case R.layout.fragment_merchant_recharge_pay_success:
                    return FragmentMerchantRechargePaySuccessBinding.bind(view, component);
                case R.layout.fragment_my_collect_manage:
                    return FragmentMyCollectManageBinding.bind(view, component);
                case R.layout.fragment_my_show:
                    return FragmentMyShowBinding.bind(view, component);
                case R.layout.fragment_myqrcode:
                    return FragmentMyqrcodeBinding.bind(view, component);
                case R.layout.fragment_newbie_guide:
                    return FragmentNewbieGuideBinding.bind(view, component);
                case R.layout.fragment_newbie_guide_info:
                    return FragmentNewbieGuideInfoBinding.bind(view, component);
                // The trailing 2 in fragment_newbie_guide_info2 is part of the layout name and is
                // carried into the class name, FragmentNewbieGuideInfo2Binding. This case and
                // fragment_newbie_guide_info just above are unrelated ids. The alphabetical
                // listing simply puts the shorter name first.
                case R.layout.fragment_newbie_guide_info2:
                    return FragmentNewbieGuideInfo2Binding.bind(view, component);
                case R.layout.fragment_newbie_guide_main:
                    return FragmentNewbieGuideMainBinding.bind(view, component);
                case R.layout.fragment_notice_info_manage:
                    return FragmentNoticeInfoManageBinding.bind(view, component);
                case R.layout.fragment_old_activity:
                    return FragmentOldActivityBinding.bind(view, component);
                case R.layout.fragment_order_base_info:
                    return FragmentOrderBaseInfoBinding.bind(view, component);
                case R.layout.fragment_order_info:
                    return FragmentOrderInfoBinding.bind(view, component);
                case R.layout.fragment_order_info_vip:
                    return FragmentOrderInfoVipBinding.bind(view, component);
                case R.layout.fragment_order_main:
                    return FragmentOrderMainBinding.bind(view, component);
                case R.layout.fragment_order_recharge:
                    return FragmentOrderRechargeBinding.bind(view, component);
                case R.layout.fragment_order_refund:
                    return FragmentOrderRefundBinding.bind(view, component);
                case R.layout.fragment_order_refund_info:
                    return FragmentOrderRefundInfoBinding.bind(view, component);
                case R.layout.fragment_order_search:
                    return FragmentOrderSearchBinding.bind(view, component);
                case R.layout.fragment_order_tracking_number:
                    return FragmentOrderTrackingNumberBinding.bind(view, component);
                case R.layout.fragment_pay_success:
                    return FragmentPaySuccessBinding.bind(view, component);
                case R.layout.fragment_permission:
                    return FragmentPermissionBinding.bind(view, component);
                case R.layout.fragment_person_main:
                    return FragmentPersonMainBinding.bind(view, component);
                case R.layout.fragment_personal:
                    return FragmentPersonalBinding.bind(view, component);
                case R.layout.fragment_point_main:
                    return FragmentPointMainBinding.bind(view, component);
                // fragment_point_main2 sits between fragment_point_main and
                // fragment_point_main_child because the listing sorts the digit before the
                // underscore. Each of the three names has its own id and class, and its place in
                // the list has no effect on which one is returned.
                case R.layout.fragment_point_main2:
                    return FragmentPointMain2Binding.bind(view, component);
                case R.layout.fragment_point_main_child:
                    return FragmentPointMainChildBinding.bind(view, component);
                case R.layout.fragment_point_myself:
                    return FragmentPointMyselfBinding.bind(view, component);
                case R.layout.fragment_point_nocharge:
                    return FragmentPointNochargeBinding.bind(view, component);
                case R.layout.fragment_point_record:
                    return FragmentPointRecordBinding.bind(view, component);
                case R.layout.fragment_point_shareholder:
                    return FragmentPointShareholderBinding.bind(view, component);
                // fragment_product_details_main and include_product_details_bottom, listed later
                // under the include_ prefix, are separate ids. The include_ prefix brings no
                // special handling here: an included layout is bound only when its own id is
                // passed to this method, exactly like a top-level layout.
                case R.layout.fragment_product_details_main:
                    return FragmentProductDetailsMainBinding.bind(view, component);
                case R.layout.fragment_product_graphic_details:
                    return FragmentProductGraphicDetailsBinding.bind(view, component);
                case R.layout.fragment_product_info_details:
                    return FragmentProductInfoDetailsBinding.bind(view, component);
                case R.layout.fragment_promotion:
                    return FragmentPromotionBinding.bind(view, component);
                case R.layout.fragment_promotion_goods_detail:
                    return FragmentPromotionGoodsDetailBinding.bind(view, component);
                case R.layout.fragment_promotion_merchant_detail:
                    return FragmentPromotionMerchantDetailBinding.bind(view, component);
                // The 2 ending fragment_promotion_merchant_detail2 makes it a different layout
                // from fragment_promotion_merchant_detail one label up. The two ids lead to
                // FragmentPromotionMerchantDetail2Binding and
                // FragmentPromotionMerchantDetailBinding respectively, and the switch never
                // substitutes one for the other.
                case R.layout.fragment_promotion_merchant_detail2:
                    return FragmentPromotionMerchantDetail2Binding.bind(view, component);
                case R.layout.fragment_promotion_type:
                    return FragmentPromotionTypeBinding.bind(view, component);
                case R.layout.fragment_promotion_type_second:
                    return FragmentPromotionTypeSecondBinding.bind(view, component);
                case R.layout.fragment_province_returns_list:
                    return FragmentProvinceReturnsListBinding.bind(view, component);
                case R.layout.fragment_provincial_operators_main:
                    return FragmentProvincialOperatorsMainBinding.bind(view, component);
                case R.layout.fragment_provincial_stores_earnings:
                    return FragmentProvincialStoresEarningsBinding.bind(view, component);
                case R.layout.fragment_rebate_list:
                    return FragmentRebateListBinding.bind(view, component);
                case R.layout.fragment_rebate_main:
                    return FragmentRebateMainBinding.bind(view, component);
                case R.layout.fragment_rebate_recycler:
                    return FragmentRebateRecyclerBinding.bind(view, component);
                case R.layout.fragment_recommend_income_main:
                    return FragmentRecommendIncomeMainBinding.bind(view, component);
                case R.layout.fragment_recommend_users:
                    return FragmentRecommendUsersBinding.bind(view, component);
                case R.layout.fragment_recommend_yes_recycler:
                    return FragmentRecommendYesRecyclerBinding.bind(view, component);
                // fragment_recycler starts a run of recycler layouts: award_bills, awardlist,
                // empty_person, norefresh, notoorbar and shop_point. Each name is kept exactly as
                // written in its class name. For example, FragmentRecyclerNotoorbarBinding has to
                // match the spelling of R.layout.fragment_recycler_notoorbar, or the import and
                // this label stop lining up.
                case R.layout.fragment_recycler:
                    return FragmentRecyclerBinding.bind(view, component);
                case R.layout.fragment_recycler_award_bills:
                    return FragmentRecyclerAwardBillsBinding.bind(view, component);
                case R.layout.fragment_recycler_awardlist:
                    return FragmentRecyclerAwardlistBinding.bind(view, component);
                case R.layout.fragment_recycler_empty_person:
                    return FragmentRecyclerEmptyPersonBinding.bind(view, component);
                case R.layout.fragment_recycler_norefresh:
                    return FragmentRecyclerNorefreshBinding.bind(view, component);
                case R.layout.fragment_recycler_notoorbar:
                    return FragmentRecyclerNotoorbarBinding.bind(view, component);
                case R.layout.fragment_recycler_shop_point:
                    return FragmentRecyclerShopPointBinding.bind(view, component);
                case R.layout.fragment_register:
                    return FragmentRegisterBinding.bind(view, component);
                case R.layout.fragment_search:
                    return FragmentSearchBinding.bind(view, component);
                case R.layout.fragment_search_noamin:
                    return FragmentSearchNoaminBinding.bind(view, component);
                case R.layout.fragment_search_result:
                    return FragmentSearchResultBinding.bind(view, component);
                case R.layout.fragment_search_result_child:
                    return FragmentSearchResultChildBinding.bind(view, component);
                case R.layout.fragment_search_result_main:
                    return FragmentSearchResultMainBinding.bind(view, component);
                case R.layout.fragment_select_aftermarket_type:
                    return FragmentSelectAftermarketTypeBinding.bind(view, component);
                case R.layout.fragment_setting:
                    return FragmentSettingBinding.bind(view, component);
                // fragment_shoping_car and fragment_shopping_cart, two labels later, are different
                // layouts with different ids and classes. Each spelling has to stay exactly as the
                // layout is named, because the R.layout field and the class name are both spelled
                // after it. Renaming only one of the two would stop this line from compiling.
                case R.layout.fragment_shoping_car:
                    return FragmentShopingCarBinding.bind(view, component);
                case R.layout.fragment_shopping_address:
                    return FragmentShoppingAddressBinding.bind(view, component);
                case R.layout.fragment_shopping_cart:
                    return FragmentShoppingCartBinding.bind(view, component);
                case R.layout.fragment_shoppingaddr_add:
                    return FragmentShoppingaddrAddBinding.bind(view, component);
                case R.layout.fragment_shoppingaddr_map:
                    return FragmentShoppingaddrMapBinding.bind(view, component);
                case R.layout.fragment_show:
                    return FragmentShowBinding.bind(view, component);
                case R.layout.fragment_show_upload:
                    return FragmentShowUploadBinding.bind(view, component);
                case R.layout.fragment_special_info:
                    return FragmentSpecialInfoBinding.bind(view, component);
                case R.layout.fragment_spell_group_details:
                    return FragmentSpellGroupDetailsBinding.bind(view, component);
                case R.layout.fragment_stores_earnings:
                    return FragmentStoresEarningsBinding.bind(view, component);
                case R.layout.fragment_stores_order_details:
                    return FragmentStoresOrderDetailsBinding.bind(view, component);
                case R.layout.fragment_stores_user_number:
                    return FragmentStoresUserNumberBinding.bind(view, component);
                case R.layout.fragment_submit_order:
                    return FragmentSubmitOrderBinding.bind(view, component);
                case R.layout.fragment_submit_order_combo:
                    return FragmentSubmitOrderComboBinding.bind(view, component);
                case R.layout.fragment_system_notice:
                    return FragmentSystemNoticeBinding.bind(view, component);
                case R.layout.fragment_test:
                    return FragmentTestBinding.bind(view, component);
                case R.layout.fragment_textview:
                    return FragmentTextviewBinding.bind(view, component);
                case R.layout.fragment_toolbar_listview:
                    return FragmentToolbarListviewBinding.bind(view, component);
                case R.layout.fragment_type_attribute:
                    return FragmentTypeAttributeBinding.bind(view, component);
                case R.layout.fragment_type_location:
                    return FragmentTypeLocationBinding.bind(view, component);
                case R.layout.fragment_type_screen:
                    return FragmentTypeScreenBinding.bind(view, component);
                case R.layout.fragment_update_address:
                    return FragmentUpdateAddressBinding.bind(view, component);
                case R.layout.fragment_update_birthday:
                    return FragmentUpdateBirthdayBinding.bind(view, component);
                case R.layout.fragment_update_name:
                    return FragmentUpdateNameBinding.bind(view, component);
                case R.layout.fragment_update_pass:
                    return FragmentUpdatePassBinding.bind(view, component);
                case R.layout.fragment_update_pass_forgot:
                    return FragmentUpdatePassForgotBinding.bind(view, component);
                case R.layout.fragment_update_paypass:
                    return FragmentUpdatePaypassBinding.bind(view, component);
                case R.layout.fragment_update_paypass_forgot:
                    return FragmentUpdatePaypassForgotBinding.bind(view, component);
                case R.layout.fragment_update_phone:
                    return FragmentUpdatePhoneBinding.bind(view, component);
                case R.layout.fragment_update_phone_code:
                    return FragmentUpdatePhoneCodeBinding.bind(view, component);
                case R.layout.fragment_update_phone_hint:
                    return FragmentUpdatePhoneHintBinding.bind(view, component);
                case R.layout.fragment_update_recommenduid:
                    return FragmentUpdateRecommenduidBinding.bind(view, component);
                // fragment_webview and fragment_webview_shop are two separate bindings. In
                // getLayoutId their tags are compared in the -1498437312 and 1999274519 branches.
                // Feeding either result back here selects FragmentWebviewBinding or
                // FragmentWebviewShopBinding, never the other one.
                case R.layout.fragment_webview:
                    return FragmentWebviewBinding.bind(view, component);
                case R.layout.fragment_webview_shop:
                    return FragmentWebviewShopBinding.bind(view, component);
                case R.layout.fragment_welcome:
                    return FragmentWelcomeBinding.bind(view, component);
                case R.layout.fragment_winning_list:
                    return FragmentWinningListBinding.bind(view, component);
                case R.layout.fragment_winninginfo_address:
                    return FragmentWinninginfoAddressBinding.bind(view, component);
                case R.layout.fragment_winninginfo_consume:
                    return FragmentWinninginfoConsumeBinding.bind(view, component);
                case R.layout.fragment_withdrawal_info:
                    return FragmentWithdrawalInfoBinding.bind(view, component);
                case R.layout.fragment_withdrawal_main:
                    return FragmentWithdrawalMainBinding.bind(view, component);
                case R.layout.fragment_withdrawal_prepare:
                    return FragmentWithdrawalPrepareBinding.bind(view, component);
                case R.layout.fragment_withdrawal_record_manage:
                    return FragmentWithdrawalRecordManageBinding.bind(view, component);
                // First of the header_ layouts. This case is handled exactly like the fragment
                // cases above: match on the int id, then a direct call to
                // HeaderAllianceIndexBinding.bind with the same view and component. The header
                // layouts get no special argument or wrapping.
                case R.layout.header_alliance_index:
                    return HeaderAllianceIndexBinding.bind(view, component);
                case R.layout.header_base_list:
                    return HeaderBaseListBinding.bind(view, component);
                case R.layout.header_basenum_done:
                    return HeaderBasenumDoneBinding.bind(view, component);
                case R.layout.header_collect:
                    return HeaderCollectBinding.bind(view, component);
                case R.layout.header_discount_pay_success:
                    return HeaderDiscountPaySuccessBinding.bind(view, component);
                case R.layout.header_grab:
                    return HeaderGrabBinding.bind(view, component);
                case R.layout.header_headimg:
                    return HeaderHeadimgBinding.bind(view, component);
                case R.layout.header_index:
                    return HeaderIndexBinding.bind(view, component);
                case R.layout.header_index_multi:
                    return HeaderIndexMultiBinding.bind(view, component);
                case R.layout.header_mall_goods_category:
                    return HeaderMallGoodsCategoryBinding.bind(view, component);
                case R.layout.header_mall_index:
                    return HeaderMallIndexBinding.bind(view, component);
                case R.layout.header_member_privilege:
                    return HeaderMemberPrivilegeBinding.bind(view, component);
                case R.layout.header_multi_mall_index:
                    return HeaderMultiMallIndexBinding.bind(view, component);
                case R.layout.header_order_main:
                    return HeaderOrderMainBinding.bind(view, component);
                // header_piont_award, header_piont_recommend and header_piont_withdraw keep the
                // piont spelling in both the R.layout field and the class name, so
                // HeaderPiontAwardBinding lines up with R.layout.header_piont_award. A lookup must
                // use these names as they are written.
                case R.layout.header_piont_award:
                    return HeaderPiontAwardBinding.bind(view, component);
                case R.layout.header_piont_recommend:
                    return HeaderPiontRecommendBinding.bind(view, component);
                case R.layout.header_piont_withdraw:
                    return HeaderPiontWithdrawBinding.bind(view, component);
                case R.layout.header_pro_comment:
                    return HeaderProCommentBinding.bind(view, component);
                case R.layout.header_promotion_index:
                    return HeaderPromotionIndexBinding.bind(view, component);
                case R.layout.header_promotion_location:
                    return HeaderPromotionLocationBinding.bind(view, component);
                case R.layout.header_recommend_user:
                    return HeaderRecommendUserBinding.bind(view, component);
                case R.layout.header_shareholder_amount:
                    return HeaderShareholderAmountBinding.bind(view, component);
                case R.layout.header_shareholder_shop_amount:
                    return HeaderShareholderShopAmountBinding.bind(view, component);
                // First of the include_ layouts. Like every other case, it binds only when called
                // with its own id, here R.layout.include_aftermarket_product. Binding an outer
                // layout does not bind this one through this method.
                case R.layout.include_aftermarket_product:
                    return IncludeAftermarketProductBinding.bind(view, component);
                case R.layout.include_mall_goods_info_title:
                    return IncludeMallGoodsInfoTitleBinding.bind(view, component);
                case R.layout.include_product_details_bottom:
                    return IncludeProductDetailsBottomBinding.bind(view, component);
                case R.layout.include_search_layout:
                    return IncludeSearchLayoutBinding.bind(view, component);
                // item is the shortest layout name handled, and its class is simply ItemBinding.
                // The matching tag in getLayoutId is "layout/item_0". It is distinct from longer
                // names such as item_index_header_ads and item_submit_order_product, each resolved
                // by its own case in both methods.
                case R.layout.item:
                    return ItemBinding.bind(view, component);
                case R.layout.item_index_header_ads:
                    return ItemIndexHeaderAdsBinding.bind(view, component);
                case R.layout.item_submit_order_product:
                    return ItemSubmitOrderProductBinding.bind(view, component);
                case R.layout.layout_adverment:
                    return LayoutAdvermentBinding.bind(view, component);
                case R.layout.layout_alliance_pay:
                    return LayoutAlliancePayBinding.bind(view, component);
                case R.layout.layout_bottom_combo:
                    return LayoutBottomComboBinding.bind(view, component);
                case R.layout.layout_bottom_pay:
                    return LayoutBottomPayBinding.bind(view, component);
                case R.layout.layout_common_point_info:
                    return LayoutCommonPointInfoBinding.bind(view, component);
                case R.layout.layout_content_alliance_merchant_detail:
                    return LayoutContentAllianceMerchantDetailBinding.bind(view, component);
                case R.layout.layout_content_alliance_shop_detail:
                    return LayoutContentAllianceShopDetailBinding.bind(view, component);
                case R.layout.layout_content_combo_goods_detail:
                    return LayoutContentComboGoodsDetailBinding.bind(view, component);
                case R.layout.layout_content_grab_detail:
                    return LayoutContentGrabDetailBinding.bind(view, component);
                case R.layout.layout_content_promotion_goods_detail:
                    return LayoutContentPromotionGoodsDetailBinding.bind(view, component);
                case R.layout.layout_content_promotion_merchant_detail:
                    return LayoutContentPromotionMerchantDetailBinding.bind(view, component);
                // layout_content_puy_info keeps its spelling in LayoutContentPuyInfoBinding. Its
                // tag, "layout/layout_content_puy_info_0", shows that for layout_ names the word
                // layout appears twice: once as the tag's fixed prefix and once as the start of
                // the name itself.
                case R.layout.layout_content_puy_info:
                    return LayoutContentPuyInfoBinding.bind(view, component);
                case R.layout.layout_discount_pay:
                    return LayoutDiscountPayBinding.bind(view, component);
                case R.layout.layout_dishes_enter:
                    return LayoutDishesEnterBinding.bind(view, component);
                case R.layout.layout_footer_favorable:
                    return LayoutFooterFavorableBinding.bind(view, component);
                case R.layout.layout_grab_detail_status:
                    return LayoutGrabDetailStatusBinding.bind(view, component);
                case R.layout.layout_grab_shop_info:
                    return LayoutGrabShopInfoBinding.bind(view, component);
                case R.layout.layout_grabresult_header:
                    return LayoutGrabresultHeaderBinding.bind(view, component);
                case R.layout.layout_index_content:
                    return LayoutIndexContentBinding.bind(view, component);
                case R.layout.layout_index_header_ads:
                    return LayoutIndexHeaderAdsBinding.bind(view, component);
                case R.layout.layout_merchent_comment:
                    return LayoutMerchentCommentBinding.bind(view, component);
                case R.layout.layout_piechart:
                    return LayoutPiechartBinding.bind(view, component);
                case R.layout.layout_point_partner:
                    return LayoutPointPartnerBinding.bind(view, component);
                case R.layout.layout_point_recommend:
                    return LayoutPointRecommendBinding.bind(view, component);
                case R.layout.layout_promotion_shop_info:
                    return LayoutPromotionShopInfoBinding.bind(view, component);
                // layout_toolbar here and toolbar at the end of the switch are two different
                // layouts. R.layout.layout_toolbar selects LayoutToolbarBinding and
                // R.layout.toolbar selects ToolbarBinding. A caller that passes the wrong one of
                // these similar ids gets the other binding type, and casting it to the expected
                // class then fails.
                case R.layout.layout_toolbar:
                    return LayoutToolbarBinding.bind(view, component);
                case R.layout.layout_winning_address:
                    return LayoutWinningAddressBinding.bind(view, component);
                // layout_winninginfo_address, ads, code and header form a run of four separate ids
                // here. layout_winning_address, just above, is a fifth layout whose name differs
                // by the missing info. Each of the five returns its own binding class.
                case R.layout.layout_winninginfo_address:
                    return LayoutWinninginfoAddressBinding.bind(view, component);
                case R.layout.layout_winninginfo_ads:
                    return LayoutWinninginfoAdsBinding.bind(view, component);
                case R.layout.layout_winninginfo_code:
                    return LayoutWinninginfoCodeBinding.bind(view, component);
                case R.layout.layout_winninginfo_header:
                    return LayoutWinninginfoHeaderBinding.bind(view, component);
                // module1_activity_main is the only case whose class comes from
                // com.wuxiaolong.module1.databinding rather than com.tn.omg.common.databinding.
                // Its id is still read from com.tn.omg.R, so that single R class has to expose
                // this layout too, or the label would not compile.
                case R.layout.module1_activity_main:
                    return Module1ActivityMainBinding.bind(view, component);
                // This is the last label in alphabetical order, since toolbar sorts after the
                // other names here. A new case would go wherever its name sorts, though any
                // position would behave the same, because the switch selects by value.
                case R.layout.toolbar:
                    return ToolbarBinding.bind(view, component);
        }
        // Reached only when no case matched: either the id is not one of the layouts listed above,
        // or it is the 0 returned by a failed getLayoutId lookup. Returning null instead of
        // throwing leaves it to the caller to decide whether an unmatched layout is an error.
        return null;
    }

    /**
     * This overload takes the root views as an array and returns null for every input, whatever
     * the array holds and whatever the id is. A layout handled this way therefore never gets a
     * binding from this mapper, and callers must handle null here just as for an unknown id. It
     * has package access, unlike the public single-view overload.
     */
    ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // Neither parameter is read, so an empty array, a null array or any id all give the same
        // null result, without an exception.
        return null;
    }

    /**
     * Converts a view tag into an R.layout id, returning 0 when the tag is null or names no layout
     * listed here. Every listed tag has the form "layout/", then the layout name, then "_0". The
     * whole string must match, so a tag with another prefix or ending gives 0. A nonzero result
     * can go straight to getDataBinder: "layout/fragment_about_0" becomes R.layout.fragment_about,
     * which that method maps to FragmentAboutBinding.
     */
    int getLayoutId(String tag) {
        // A null tag is rejected first, because the hashCode call below would otherwise throw a
        // NullPointerException. A view without a tag therefore gets 0, just like an unknown tag,
        // and callers cannot tell the two cases apart from the result.
        if (tag == null) {
            // 0 is the not-found value for both failure paths in this method, this early exit and
            // the final return. Callers should compare the result with 0 before using it as a
            // layout id.
            return 0;
        }
        // String.hashCode depends only on the characters of the string, so the same tag text gives
        // the same code on every run and every device. That is what allows the case labels below
        // to be fixed numbers written into the source. The code only narrows the search to at most
        // one branch, and the equals test inside that branch makes the final decision.
        final int code = tag.hashCode();
        // Each branch holds exactly one equals call, so a lookup makes at most one string
        // comparison however many layouts are listed. A tag whose hash matches no label makes none
        // at all and goes straight to the final return 0.
        switch(code) {
            // The labels rise in numeric order from here to the last case, which only eases
            // reading. If two listed tags ever produced the same hash, they could not each have a
            // label, because duplicate labels do not compile. Both comparisons would then have to
            // share one case and be tried one after the other before its break.
            case -2125781295: {
                // The exact comparison is needed because different strings can share a hash code;
                // without it, any tag with this hash would be reported as header_pro_comment.
                // equals is case-sensitive and compares the full length, so
                // "Layout/header_pro_comment_0" either fails here or never reaches this case, and
                // the method returns 0.
                if(tag.equals("layout/header_pro_comment_0")) {
                    // Returns the resource constant itself, the same field that getDataBinder
                    // compares against. The two methods therefore stay in step when resource ids
                    // are renumbered in a new build, since no id is written out as a number
                    // anywhere.
                    return R.layout.header_pro_comment;
                }
                // The break leaves the switch after a failed comparison, so control reaches the
                // final return 0. Without it, execution would fall into the next case and also run
                // that case's unrelated equals test.
                break;
            }
            case -2039516381: {
                // Worked case: a tag of "layout/fragment_point_shareholder_0" that reaches this
                // branch passes equals and yields R.layout.fragment_point_shareholder. A tag of
                // "layout/fragment_point_shareholder_1" differs only in its last character. No
                // string listed here ends in _1, so that tag matches nothing and the method
                // returns 0.
                if(tag.equals("layout/fragment_point_shareholder_0")) {
                    return R.layout.fragment_point_shareholder;
                }
                break;
            }
            case -2033934938: {
                if(tag.equals("layout/fragment_first_recommend_main_0")) {
                    return R.layout.fragment_first_recommend_main;
                }
                break;
            }
            case -1986215891: {
                if(tag.equals("layout/layout_index_content_0")) {
                    return R.layout.layout_index_content;
                }
                break;
            }
            case -1985590193: {
                if(tag.equals("layout/header_promotion_location_0")) {
                    return R.layout.header_promotion_location;
                }
                break;
            }
            case -1949025928: {
                if(tag.equals("layout/fragment_shopping_address_0")) {
                    return R.layout.fragment_shopping_address;
                }
                break;
            }
            case -1948495671: {
                if(tag.equals("layout/fragment_alliance_type_0")) {
                    return R.layout.fragment_alliance_type;
                }
                break;
            }
            case -1884095407: {
                if(tag.equals("layout/fragment_submit_order_combo_0")) {
                    return R.layout.fragment_submit_order_combo;
                }
                break;
            }
            case -1866555118: {
                if(tag.equals("layout/fragment_alliance_0")) {
                    return R.layout.fragment_alliance;
                }
                break;
            }
            case -1844960299: {
                if(tag.equals("layout/layout_bottom_pay_0")) {
                    return R.layout.layout_bottom_pay;
                }
                break;
            }
            case -1831343288: {
                if(tag.equals("layout/fragment_winning_list_0")) {
                    return R.layout.fragment_winning_list;
                }
                break;
            }
            case -1820942144: {
                if(tag.equals("layout/fragment_club_card_0")) {
                    return R.layout.fragment_club_card;
                }
                break;
            }
            case -1806450794: {
                if(tag.equals("layout/include_search_layout_0")) {
                    return R.layout.include_search_layout;
                }
                break;
            }
            case -1785902378: {
                if(tag.equals("layout/fragment_earnings_main_0")) {
                    return R.layout.fragment_earnings_main;
                }
                break;
            }
            case -1785672383: {
                // The digit 2 is part of the layout name and comes before the _0 ending, so only
                // the full "layout/fragment_promotion_merchant_detail2_0" is accepted here. The
                // tag without the 2 is tested in the -611790317 branch and yields
                // R.layout.fragment_promotion_merchant_detail, which is a different id.
                if(tag.equals("layout/fragment_promotion_merchant_detail2_0")) {
                    return R.layout.fragment_promotion_merchant_detail2;
                }
                break;
            }
            case -1767265656: {
                // fragment_shoping_car is matched letter for letter. The tag
                // "layout/fragment_shopping_cart_0" is a different string, handled in the
                // 1536043230 branch, so these two similar names never resolve to each other's id.
                if(tag.equals("layout/fragment_shoping_car_0")) {
                    return R.layout.fragment_shoping_car;
                }
                break;
            }
            case -1751526807: {
                if(tag.equals("layout/fragment_welcome_0")) {
                    return R.layout.fragment_welcome;
                }
                break;
            }
            case -1743088581: {
                if(tag.equals("layout/layout_bottom_combo_0")) {
                    return R.layout.layout_bottom_combo;
                }
                break;
            }
            case -1716477337: {
                if(tag.equals("layout/layout_content_alliance_merchant_detail_0")) {
                    return R.layout.layout_content_alliance_merchant_detail;
                }
                break;
            }
            case -1697164570: {
                if(tag.equals("layout/fragment_mall_goods_comment_0")) {
                    return R.layout.fragment_mall_goods_comment;
                }
                break;
            }
            case -1683322788: {
                if(tag.equals("layout/fragment_product_info_details_0")) {
                    return R.layout.fragment_product_info_details;
                }
                break;
            }
            case -1668631697: {
                if(tag.equals("layout/layout_winninginfo_header_0")) {
                    return R.layout.layout_winninginfo_header;
                }
                break;
            }
            case -1667421878: {
                if(tag.equals("layout/fragment_bank_add_done_0")) {
                    return R.layout.fragment_bank_add_done;
                }
                break;
            }
            case -1662846478: {
                if(tag.equals("layout/layout_content_combo_goods_detail_0")) {
                    return R.layout.layout_content_combo_goods_detail;
                }
                break;
            }
            case -1654440967: {
                if(tag.equals("layout/layout_content_alliance_shop_detail_0")) {
                    return R.layout.layout_content_alliance_shop_detail;
                }
                break;
            }
            case -1648731965: {
                // Five search tags are resolved in five unrelated branches spread across the
                // numeric order: fragment_search here, search_result_main at -1647385185,
                // search_noamin at -1458839856, search_result_child at 385915384 and search_result
                // at 1455139995. Names that look alike get no neighbouring labels, because each
                // label is placed by its hash value.
                if(tag.equals("layout/fragment_search_0")) {
                    return R.layout.fragment_search;
                }
                break;
            }
            case -1647385185: {
                if(tag.equals("layout/fragment_search_result_main_0")) {
                    return R.layout.fragment_search_result_main;
                }
                break;
            }
            case -1647112910: {
                if(tag.equals("layout/fragment_type_attribute_0")) {
                    return R.layout.fragment_type_attribute;
                }
                break;
            }
            case -1639469618: {
                if(tag.equals("layout/fragment_recycler_empty_person_0")) {
                    return R.layout.fragment_recycler_empty_person;
                }
                break;
            }
            case -1628244558: {
                if(tag.equals("layout/layout_common_point_info_0")) {
                    return R.layout.layout_common_point_info;
                }
                break;
            }
            case -1621891866: {
                // The pay-password and password tags are four different strings spread across the
                // switch. update_paypass_forgot is handled here, update_paypass at 528709022,
                // update_pass at 685658254 and update_pass_forgot at 1611258870. Each branch
                // returns only its own id, so related forms never share a result.
                if(tag.equals("layout/fragment_update_paypass_forgot_0")) {
                    return R.layout.fragment_update_paypass_forgot;
                }
                break;
            }
            case -1521083358: {
                if(tag.equals("layout/fragment_rebate_recycler_0")) {
                    return R.layout.fragment_rebate_recycler;
                }
                break;
            }
            case -1498437312: {
                if(tag.equals("layout/fragment_webview_0")) {
                    return R.layout.fragment_webview;
                }
                break;
            }
            case -1486871208: {
                if(tag.equals("layout/fragment_type_screen_0")) {
                    return R.layout.fragment_type_screen;
                }
                break;
            }
            case -1458839856: {
                if(tag.equals("layout/fragment_search_noamin_0")) {
                    return R.layout.fragment_search_noamin;
                }
                break;
            }
            case -1454703233: {
                if(tag.equals("layout/fragment_withdrawal_info_0")) {
                    return R.layout.fragment_withdrawal_info;
                }
                break;
            }
            case -1409724691: {
                // Dialog tags use the same "layout/" prefix and "_0" ending as all the others.
                // This method does not handle dialog_point_msg_tip in any special way: it is found
                // here by hash and exact match like any fragment layout.
                if(tag.equals("layout/dialog_point_msg_tip_0")) {
                    return R.layout.dialog_point_msg_tip;
                }
                break;
            }
            case -1385695853: {
                if(tag.equals("layout/fragment_order_recharge_0")) {
                    return R.layout.fragment_order_recharge;
                }
                break;
            }
            case -1384042905: {
                if(tag.equals("layout/layout_content_promotion_merchant_detail_0")) {
                    return R.layout.layout_content_promotion_merchant_detail;
                }
                break;
            }
            case -1381512816: {
                if(tag.equals("layout/fragment_province_returns_list_0")) {
                    return R.layout.fragment_province_returns_list;
                }
                break;
            }
            case -1378553142: {
                if(tag.equals("layout/header_grab_0")) {
                    return R.layout.header_grab;
                }
                break;
            }
            case -1361177767: {
                // "layout/fragment_group_booking_notice_0" is accepted here. The longer
                // "layout/fragment_group_booking_notice_detail_0" is compared in the 319557753
                // branch. One name beginning with the other does not matter, because equals
                // requires the whole string.
                if(tag.equals("layout/fragment_group_booking_notice_0")) {
                    return R.layout.fragment_group_booking_notice;
                }
                break;
            }
            case -1352197887: {
                if(tag.equals("layout/fragment_product_details_main_0")) {
                    return R.layout.fragment_product_details_main;
                }
                break;
            }
            case -1352103990: {
                if(tag.equals("layout/fragment_withdrawal_main_0")) {
                    return R.layout.fragment_withdrawal_main;
                }
                break;
            }
            case -1342327949: {
                if(tag.equals("layout/fragment_luck_list_0")) {
                    return R.layout.fragment_luck_list;
                }
                break;
            }
            case -1336014334: {
                if(tag.equals("layout/fragment_old_activity_0")) {
                    return R.layout.fragment_old_activity;
                }
                break;
            }
            case -1298849092: {
                if(tag.equals("layout/fragment_account_appeal_0")) {
                    return R.layout.fragment_account_appeal;
                }
                break;
            }
            case -1278653625: {
                if(tag.equals("layout/fragment_check_paypwd_0")) {
                    return R.layout.fragment_check_paypwd;
                }
                break;
            }
            case -1276849341: {
                if(tag.equals("layout/item_index_header_ads_0")) {
                    return R.layout.item_index_header_ads;
                }
                break;
            }
            case -1248207644: {
                if(tag.equals("layout/fragment_member_apply_0")) {
                    return R.layout.fragment_member_apply;
                }
                break;
            }
            case -1219270940: {
                // Worked case: "layout/footer_index_0" reaching this branch passes equals, and the
                // method returns R.layout.footer_index. Passing that id to getDataBinder hits its
                // footer_index label and returns FooterIndexBinding.bind(view, component).
                if(tag.equals("layout/footer_index_0")) {
                    return R.layout.footer_index;
                }
                break;
            }
            case -1202512454: {
                if(tag.equals("layout/fragment_winninginfo_address_0")) {
                    return R.layout.fragment_winninginfo_address;
                }
                break;
            }
            case -1191585283: {
                if(tag.equals("layout/include_aftermarket_product_0")) {
                    return R.layout.include_aftermarket_product;
                }
                break;
            }
            case -1178764524: {
                if(tag.equals("layout/fragment_find_0")) {
                    return R.layout.fragment_find;
                }
                break;
            }
            case -1161426272: {
                if(tag.equals("layout/fragment_expense_calendar_0")) {
                    return R.layout.fragment_expense_calendar;
                }
                break;
            }
            case -1159853952: {
                if(tag.equals("layout/layout_content_puy_info_0")) {
                    return R.layout.layout_content_puy_info;
                }
                break;
            }
            case -1142212889: {
                if(tag.equals("layout/fragment_grab_0")) {
                    return R.layout.fragment_grab;
                }
                break;
            }
            case -1129811169: {
                if(tag.equals("layout/fragment_stores_order_details_0")) {
                    return R.layout.fragment_stores_order_details;
                }
                break;
            }
            case -1106331089: {
                if(tag.equals("layout/fragment_mall_orders_manage_0")) {
                    return R.layout.fragment_mall_orders_manage;
                }
                break;
            }
            case -1015045359: {
                if(tag.equals("layout/fragment_promotion_goods_detail_0")) {
                    return R.layout.fragment_promotion_goods_detail;
                }
                break;
            }
            case -1006825287: {
                if(tag.equals("layout/fragment_list_0")) {
                    return R.layout.fragment_list;
                }
                break;
            }
            case -995150943: {
                if(tag.equals("layout/fragment_type_location_0")) {
                    return R.layout.fragment_type_location;
                }
                break;
            }
            case -987842791: {
                if(tag.equals("layout/fragment_newbie_guide_info_0")) {
                    return R.layout.fragment_newbie_guide_info;
                }
                break;
            }
            case -986431952: {
                // Worked case: "layout/fragment_login_0" arriving at this branch passes equals and
                // returns R.layout.fragment_login, which getDataBinder then maps to
                // FragmentLoginBinding. The similar "layout/fragment_login_sms_0" is compared in
                // the 2070746314 branch and gives R.layout.fragment_login_sms instead.
                if(tag.equals("layout/fragment_login_0")) {
                    return R.layout.fragment_login;
                }
                break;
            }
            case -985887980: {
                // fragment_main here and fragment_mall_main in the -827449845 branch are distinct
                // tags with distinct results. Only the full-string test tells apart names that
                // look this much alike.
                if(tag.equals("layout/fragment_main_0")) {
                    return R.layout.fragment_main;
                }
                break;
            }
            case -960073999: {
                // "layout/fragment_promotion_type_0" is accepted here, and
                // "layout/fragment_promotion_type_second_0" in the 2025892164 branch. The results
                // are R.layout.fragment_promotion_type and
                // R.layout.fragment_promotion_type_second, which getDataBinder binds with two
                // different classes.
                if(tag.equals("layout/fragment_promotion_type_0")) {
                    return R.layout.fragment_promotion_type;
                }
                break;
            }
            case -955518717: {
                if(tag.equals("layout/fragment_guide_0")) {
                    return R.layout.fragment_guide;
                }
                break;
            }
            case -950483139: {
                if(tag.equals("layout/layout_content_promotion_goods_detail_0")) {
                    return R.layout.layout_content_promotion_goods_detail;
                }
                break;
            }
            case -941294642: {
                if(tag.equals("layout/fragment_recycler_shop_point_0")) {
                    return R.layout.fragment_recycler_shop_point;
                }
                break;
            }
            case -940388916: {
                if(tag.equals("layout/fragment_alliance_photoalbum_0")) {
                    return R.layout.fragment_alliance_photoalbum;
                }
                break;
            }
            case -911965693: {
                if(tag.equals("layout/fragment_dishes_comment_0")) {
                    return R.layout.fragment_dishes_comment;
                }
                break;
            }
            case -903456713: {
                if(tag.equals("layout/fragment_member_preapply_0")) {
                    return R.layout.fragment_member_preapply;
                }
                break;
            }
            case -885243548: {
                if(tag.equals("layout/fragment_newbie_guide_main_0")) {
                    return R.layout.fragment_newbie_guide_main;
                }
                break;
            }
            case -866357804: {
                if(tag.equals("layout/fragment_my_collect_manage_0")) {
                    return R.layout.fragment_my_collect_manage;
                }
                break;
            }
            case -862667427: {
                if(tag.equals("layout/fragment_check_bank_phone_0")) {
                    return R.layout.fragment_check_bank_phone;
                }
                break;
            }
            case -839952758: {
                if(tag.equals("layout/header_shareholder_amount_0")) {
                    return R.layout.header_shareholder_amount;
                }
                break;
            }
            case -827449845: {
                if(tag.equals("layout/fragment_mall_main_0")) {
                    return R.layout.fragment_mall_main;
                }
                break;
            }
            case -826877074: {
                if(tag.equals("layout/header_collect_0")) {
                    return R.layout.header_collect;
                }
                break;
            }
            case -826040804: {
                if(tag.equals("layout/layout_promotion_shop_info_0")) {
                    return R.layout.layout_promotion_shop_info;
                }
                break;
            }
            case -816681827: {
                if(tag.equals("layout/fragment_id_card_add_0")) {
                    return R.layout.fragment_id_card_add;
                }
                break;
            }
            case -807461032: {
                if(tag.equals("layout/fragment_show_0")) {
                    return R.layout.fragment_show;
                }
                break;
            }
            case -787498740: {
                if(tag.equals("layout/fragment_recommend_users_0")) {
                    return R.layout.fragment_recommend_users;
                }
                break;
            }
            case -781486163: {
                // This test tag resolves the same way as any other, with no build-type condition:
                // "layout/fragment_test_0" gives R.layout.fragment_test wherever this class is
                // compiled. The debug tag in the 212914842 branch behaves the same.
                if(tag.equals("layout/fragment_test_0")) {
                    return R.layout.fragment_test;
                }
                break;
            }
            case -779921556: {
                if(tag.equals("layout/header_discount_pay_success_0")) {
                    return R.layout.header_discount_pay_success;
                }
                break;
            }
            case -762559506: {
                if(tag.equals("layout/layout_grab_detail_status_0")) {
                    return R.layout.layout_grab_detail_status;
                }
                break;
            }
            case -755247663: {
                if(tag.equals("layout/fragment_update_recommenduid_0")) {
                    return R.layout.fragment_update_recommenduid;
                }
                break;
            }
            case -748217218: {
                if(tag.equals("layout/fragment_register_0")) {
                    return R.layout.fragment_register;
                }
                break;
            }
            case -745301089: {
                if(tag.equals("layout/layout_adverment_0")) {
                    return R.layout.layout_adverment;
                }
                break;
            }
            case -721689429: {
                if(tag.equals("layout/fragment_order_refund_info_0")) {
                    return R.layout.fragment_order_refund_info;
                }
                break;
            }
            case -716371125: {
                if(tag.equals("layout/fragment_stores_user_number_0")) {
                    return R.layout.fragment_stores_user_number;
                }
                break;
            }
            case -702708557: {
                if(tag.equals("layout/fragment_alliance_shopinfo_0")) {
                    return R.layout.fragment_alliance_shopinfo;
                }
                break;
            }
            case -677027609: {
                if(tag.equals("layout/fragment_member_privilege_0")) {
                    return R.layout.fragment_member_privilege;
                }
                break;
            }
            case -675111079: {
                if(tag.equals("layout/fragment_mall_goods_category_0")) {
                    return R.layout.fragment_mall_goods_category;
                }
                break;
            }
            case -662234687: {
                if(tag.equals("layout/fragment_rebate_list_0")) {
                    return R.layout.fragment_rebate_list;
                }
                break;
            }
            case -641297380: {
                if(tag.equals("layout/fragment_rebate_main_0")) {
                    return R.layout.fragment_rebate_main;
                }
                break;
            }
            case -617496510: {
                if(tag.equals("layout/fragment_submit_order_0")) {
                    return R.layout.fragment_submit_order;
                }
                break;
            }
            case -611790317: {
                if(tag.equals("layout/fragment_promotion_merchant_detail_0")) {
                    return R.layout.fragment_promotion_merchant_detail;
                }
                break;
            }
            case -590203313: {
                if(tag.equals("layout/fragment_club_card_info_0")) {
                    return R.layout.fragment_club_card_info;
                }
                break;
            }
            case -562343523: {
                if(tag.equals("layout/header_piont_recommend_0")) {
                    return R.layout.header_piont_recommend;
                }
                break;
            }
            case -558397189: {
                if(tag.equals("layout/fragment_newbie_guide_info2_0")) {
                    return R.layout.fragment_newbie_guide_info2;
                }
                break;
            }
            case -506879117: {
                if(tag.equals("layout/fragment_mall_submit_evaluation_0")) {
                    return R.layout.fragment_mall_submit_evaluation;
                }
                break;
            }
            case -482897349: {
                if(tag.equals("layout/fragment_alliance_pay_0")) {
                    return R.layout.fragment_alliance_pay;
                }
                break;
            }
            case -472247728: {
                if(tag.equals("layout/include_mall_goods_info_title_0")) {
                    return R.layout.include_mall_goods_info_title;
                }
                break;
            }
            case -450359222: {
                if(tag.equals("layout/dialog_recharge_pay_rule_0")) {
                    return R.layout.dialog_recharge_pay_rule;
                }
                break;
            }
            case -420966391: {
                if(tag.equals("layout/fragment_image_browse_0")) {
                    return R.layout.fragment_image_browse;
                }
                break;
            }
            case -410256005: {
                // The tag for the layout whose binding lives in the module1 package keeps the same
                // "layout/" start and "_0" end, and resolves through the same com.tn.omg.R.
                // Callers need not know which package the binding class comes from; they only get
                // back the id.
                if(tag.equals("layout/module1_activity_main_0")) {
                    return R.layout.module1_activity_main;
                }
                break;
            }
            case -401880021: {
                if(tag.equals("layout/fragment_discount_question_0")) {
                    return R.layout.fragment_discount_question;
                }
                break;
            }
            case -377162752: {
                if(tag.equals("layout/fragment_bind_income_detail_0")) {
                    return R.layout.fragment_bind_income_detail;
                }
                break;
            }
            case -362110000: {
                // header_index_multi is accepted here and header_index in the 1877901782 branch.
                // Both map to separate ids, and getDataBinder binds those with
                // HeaderIndexMultiBinding and HeaderIndexBinding respectively.
                if(tag.equals("layout/header_index_multi_0")) {
                    return R.layout.header_index_multi;
                }
                break;
            }
            case -346269752: {
                if(tag.equals("layout/fragment_grabwinning_consume_0")) {
                    return R.layout.fragment_grabwinning_consume;
                }
                break;
            }
            case -342905572: {
                if(tag.equals("layout/fragment_mall_group_pay_success_0")) {
                    return R.layout.fragment_mall_group_pay_success;
                }
                break;
            }
            case -336457718: {
                if(tag.equals("layout/fragment_discount_feedback_0")) {
                    return R.layout.fragment_discount_feedback;
                }
                break;
            }
            case -333635456: {
                // fragment_point_main_child has its own tag here. "layout/fragment_point_main2_0"
                // is handled in the 620021809 branch and "layout/fragment_point_main_0" in the
                // 1128380707 branch, so each of the three names resolves only to its own id.
                if(tag.equals("layout/fragment_point_main_child_0")) {
                    return R.layout.fragment_point_main_child;
                }
                break;
            }
            case -329900179: {
                if(tag.equals("layout/fragment_textview_0")) {
                    return R.layout.fragment_textview;
                }
                break;
            }
            case -307564287: {
                if(tag.equals("layout/fragment_grab_submit_order_0")) {
                    return R.layout.fragment_grab_submit_order;
                }
                break;
            }
            case -293930292: {
                if(tag.equals("layout/fragment_club_card_qr_code_0")) {
                    return R.layout.fragment_club_card_qr_code;
                }
                break;
            }
            case -292001564: {
                if(tag.equals("layout/fragment_order_refund_0")) {
                    return R.layout.fragment_order_refund;
                }
                break;
            }
            case -287271701: {
                // "layout/fragment_bind_phone_vcode_0" is accepted here, while
                // "layout/fragment_bind_phone_0" is compared in the 1258409991 branch. The shorter
                // name is not a partial match for the longer one, because equals requires the
                // whole string.
                if(tag.equals("layout/fragment_bind_phone_vcode_0")) {
                    return R.layout.fragment_bind_phone_vcode;
                }
                break;
            }
            case -257127804: {
                if(tag.equals("layout/layout_grabresult_header_0")) {
                    return R.layout.layout_grabresult_header;
                }
                break;
            }
            case -250432176: {
                if(tag.equals("layout/fragment_provincial_operators_main_0")) {
                    return R.layout.fragment_provincial_operators_main;
                }
                break;
            }
            case -238109509: {
                if(tag.equals("layout/fragment_mall_apply_refund_0")) {
                    return R.layout.fragment_mall_apply_refund;
                }
                break;
            }
            case -201734472: {
                if(tag.equals("layout/fragment_order_info_vip_0")) {
                    return R.layout.fragment_order_info_vip;
                }
                break;
            }
            case -192989914: {
                if(tag.equals("layout/fragment_bind_recommend_uid_0")) {
                    return R.layout.fragment_bind_recommend_uid;
                }
                break;
            }
            case -187113530: {
                if(tag.equals("layout/fragment_combo_goods_detail_0")) {
                    return R.layout.fragment_combo_goods_detail;
                }
                break;
            }
            case -184866277: {
                if(tag.equals("layout/fragment_mall_orders_detail_0")) {
                    return R.layout.fragment_mall_orders_detail;
                }
                break;
            }
            case -182441322: {
                if(tag.equals("layout/fragment_shoppingaddr_add_0")) {
                    return R.layout.fragment_shoppingaddr_add;
                }
                break;
            }
            case -171436911: {
                if(tag.equals("layout/fragment_shoppingaddr_map_0")) {
                    return R.layout.fragment_shoppingaddr_map;
                }
                break;
            }
            case -161141178: {
                if(tag.equals("layout/fragment_member_privilege_my_0")) {
                    return R.layout.fragment_member_privilege_my;
                }
                break;
            }
            case -158367227: {
                if(tag.equals("layout/fragment_recycler_award_bills_0")) {
                    return R.layout.fragment_recycler_award_bills;
                }
                break;
            }
            case -117937095: {
                if(tag.equals("layout/fragment_mall_submit_order_0")) {
                    return R.layout.fragment_mall_submit_order;
                }
                break;
            }
            case -117493538: {
                if(tag.equals("layout/fragment_member_pay_0")) {
                    return R.layout.fragment_member_pay;
                }
                break;
            }
            case -94506389: {
                if(tag.equals("layout/layout_discount_pay_0")) {
                    return R.layout.layout_discount_pay;
                }
                break;
            }
            case -72257561: {
                if(tag.equals("layout/fragment_order_tracking_number_0")) {
                    return R.layout.fragment_order_tracking_number;
                }
                break;
            }
            case -22862317: {
                // Three phone-update tags resolve separately: update_phone here, update_phone_code
                // at 86180443 and update_phone_hint at 224097397. Each branch returns only its own
                // R.layout field.
                if(tag.equals("layout/fragment_update_phone_0")) {
                    return R.layout.fragment_update_phone;
                }
                break;
            }
            case 42397939: {
                if(tag.equals("layout/fragment_pay_success_0")) {
                    return R.layout.fragment_pay_success;
                }
                break;
            }
            case 63147365: {
                if(tag.equals("layout/layout_grab_shop_info_0")) {
                    return R.layout.layout_grab_shop_info;
                }
                break;
            }
            case 76169542: {
                if(tag.equals("layout/fragment_dishes_search_0")) {
                    return R.layout.fragment_dishes_search;
                }
                break;
            }
            case 80786257: {
                if(tag.equals("layout/fragment_provincial_stores_earnings_0")) {
                    return R.layout.fragment_provincial_stores_earnings;
                }
                break;
            }
            case 86180443: {
                if(tag.equals("layout/fragment_update_phone_code_0")) {
                    return R.layout.fragment_update_phone_code;
                }
                break;
            }
            case 101083473: {
                if(tag.equals("layout/header_shareholder_shop_amount_0")) {
                    return R.layout.header_shareholder_shop_amount;
                }
                break;
            }
            case 107004427: {
                if(tag.equals("layout/header_piont_withdraw_0")) {
                    return R.layout.header_piont_withdraw;
                }
                break;
            }
            case 170344405: {
                if(tag.equals("layout/fragment_recommend_yes_recycler_0")) {
                    return R.layout.fragment_recommend_yes_recycler;
                }
                break;
            }
            case 174604759: {
                if(tag.equals("layout/fragment_setting_0")) {
                    return R.layout.fragment_setting;
                }
                break;
            }
            case 189507938: {
                if(tag.equals("layout/fragment_product_graphic_details_0")) {
                    return R.layout.fragment_product_graphic_details;
                }
                break;
            }
            case 212914842: {
                if(tag.equals("layout/fragment_debug_0")) {
                    return R.layout.fragment_debug;
                }
                break;
            }
            case 224097397: {
                if(tag.equals("layout/fragment_update_phone_hint_0")) {
                    return R.layout.fragment_update_phone_hint;
                }
                break;
            }
            case 241283976: {
                if(tag.equals("layout/header_alliance_index_0")) {
                    return R.layout.header_alliance_index;
                }
                break;
            }
            case 260965746: {
                if(tag.equals("layout/fragment_spell_group_details_0")) {
                    return R.layout.fragment_spell_group_details;
                }
                break;
            }
            case 277877422: {
                if(tag.equals("layout/layout_point_recommend_0")) {
                    return R.layout.layout_point_recommend;
                }
                break;
            }
            case 278033355: {
                if(tag.equals("layout/fragment_choose_pay_way_0")) {
                    return R.layout.fragment_choose_pay_way;
                }
                break;
            }
            case 294578774: {
                if(tag.equals("layout/fragment_mall_after_sale_detail_0")) {
                    return R.layout.fragment_mall_after_sale_detail;
                }
                break;
            }
            case 296538068: {
                if(tag.equals("layout/fragment_main_orders_manage_0")) {
                    return R.layout.fragment_main_orders_manage;
                }
                break;
            }
            case 319557753: {
                if(tag.equals("layout/fragment_group_booking_notice_detail_0")) {
                    return R.layout.fragment_group_booking_notice_detail;
                }
                break;
            }
            case 329317968: {
                if(tag.equals("layout/header_base_list_0")) {
                    return R.layout.header_base_list;
                }
                break;
            }
            case 338995044: {
                if(tag.equals("layout/fragment_withdrawal_record_manage_0")) {
                    return R.layout.fragment_withdrawal_record_manage;
                }
                break;
            }
            case 359166251: {
                if(tag.equals("layout/fragment_grab_detail_0")) {
                    return R.layout.fragment_grab_detail;
                }
                break;
            }
            case 385915384: {
                if(tag.equals("layout/fragment_search_result_child_0")) {
                    return R.layout.fragment_search_result_child;
                }
                break;
            }
            case 423753077: {
                // "layout/activity_main_0" leads to R.layout.activity_main, which getDataBinder
                // binds with ActivityMainBinding from the common package.
                // "layout/module1_activity_main_0" is a longer, different tag compared in the
                // -410256005 branch.
                if(tag.equals("layout/activity_main_0")) {
                    return R.layout.activity_main;
                }
                break;
            }
            case 428987298: {
                if(tag.equals("layout/layout_dishes_enter_0")) {
                    return R.layout.layout_dishes_enter;
                }
                break;
            }
            case 429063234: {
                if(tag.equals("layout/fragment_cooperation_0")) {
                    return R.layout.fragment_cooperation;
                }
                break;
            }
            case 431599211: {
                if(tag.equals("layout/header_multi_mall_index_0")) {
                    return R.layout.header_multi_mall_index;
                }
                break;
            }
            case 450490505: {
                // A tag of exactly "layout/item_0" maps to R.layout.item. Longer tags that start
                // the same way, such as "layout/item_index_header_ads_0", are compared in their
                // own branches, in that case the -1276849341 one, because equals needs the whole
                // string and not a prefix.
                if(tag.equals("layout/item_0")) {
                    return R.layout.item;
                }
                break;
            }
            case 468129618: {
                if(tag.equals("layout/fragment_brand_wholesale_list_0")) {
                    return R.layout.fragment_brand_wholesale_list;
                }
                break;
            }
            case 487817619: {
                if(tag.equals("layout/layout_piechart_0")) {
                    return R.layout.layout_piechart;
                }
                break;
            }
            case 512884218: {
                if(tag.equals("layout/fragment_update_birthday_0")) {
                    return R.layout.fragment_update_birthday;
                }
                break;
            }
            case 516227591: {
                if(tag.equals("layout/fragment_logistics_information_0")) {
                    return R.layout.fragment_logistics_information;
                }
                break;
            }
            case 519370695: {
                // "layout/toolbar_0" and "layout/layout_toolbar_0", the latter in the 1978887644
                // branch, are different tags. They lead to R.layout.toolbar and
                // R.layout.layout_toolbar, which getDataBinder binds with ToolbarBinding and
                // LayoutToolbarBinding respectively.
                if(tag.equals("layout/toolbar_0")) {
                    return R.layout.toolbar;
                }
                break;
            }
            case 528709022: {
                if(tag.equals("layout/fragment_update_paypass_0")) {
                    return R.layout.fragment_update_paypass;
                }
                break;
            }
            case 539935685: {
                if(tag.equals("layout/fragment_merchant_recharge_0")) {
                    return R.layout.fragment_merchant_recharge;
                }
                break;
            }
            case 597762926: {
                if(tag.equals("layout/fragment_merchant_recharge_pay_0")) {
                    return R.layout.fragment_merchant_recharge_pay;
                }
                break;
            }
            case 602813740: {
                if(tag.equals("layout/header_recommend_user_0")) {
                    return R.layout.header_recommend_user;
                }
                break;
            }
            case 614515033: {
                if(tag.equals("layout/fragment_index_0")) {
                    return R.layout.fragment_index;
                }
                break;
            }
            case 620021809: {
                if(tag.equals("layout/fragment_point_main2_0")) {
                    return R.layout.fragment_point_main2;
                }
                break;
            }
            case 628207752: {
                if(tag.equals("layout/fragment_update_name_0")) {
                    return R.layout.fragment_update_name;
                }
                break;
            }
            case 632138743: {
                if(tag.equals("layout/fragment_mall_orders_0")) {
                    return R.layout.fragment_mall_orders;
                }
                break;
            }
            case 636083690: {
                if(tag.equals("layout/header_basenum_done_0")) {
                    return R.layout.header_basenum_done;
                }
                break;
            }
            case 670197754: {
                if(tag.equals("layout/layout_point_partner_0")) {
                    return R.layout.layout_point_partner;
                }
                break;
            }
            case 679947098: {
                if(tag.equals("layout/fragment_order_info_0")) {
                    return R.layout.fragment_order_info;
                }
                break;
            }
            case 684991029: {
                if(tag.equals("layout/layout_footer_favorable_0")) {
                    return R.layout.layout_footer_favorable;
                }
                break;
            }
            case 685658254: {
                if(tag.equals("layout/fragment_update_pass_0")) {
                    return R.layout.fragment_update_pass;
                }
                break;
            }
            case 715359786: {
                if(tag.equals("layout/fragment_permission_0")) {
                    return R.layout.fragment_permission;
                }
                break;
            }
            case 772673956: {
                if(tag.equals("layout/fragment_id_card_list_0")) {
                    return R.layout.fragment_id_card_list;
                }
                break;
            }
            case 782546341: {
                if(tag.equals("layout/fragment_order_main_0")) {
                    return R.layout.fragment_order_main;
                }
                break;
            }
            case 845337583: {
                if(tag.equals("layout/fragment_system_notice_0")) {
                    return R.layout.fragment_system_notice;
                }
                break;
            }
            case 884337045: {
                if(tag.equals("layout/fragment_recycler_norefresh_0")) {
                    return R.layout.fragment_recycler_norefresh;
                }
                break;
            }
            case 886362256: {
                if(tag.equals("layout/fragment_first_yesterday_income_0")) {
                    return R.layout.fragment_first_yesterday_income;
                }
                break;
            }
            case 899863636: {
                if(tag.equals("layout/layout_winninginfo_address_0")) {
                    return R.layout.layout_winninginfo_address;
                }
                break;
            }
            case 926240924: {
                if(tag.equals("layout/fragment_choose_pay_way_point_0")) {
                    return R.layout.fragment_choose_pay_way_point;
                }
                break;
            }
            case 949279168: {
                if(tag.equals("layout/fragment_grabwinning_address_0")) {
                    return R.layout.fragment_grabwinning_address;
                }
                break;
            }
            case 969543722: {
                if(tag.equals("layout/fragment_person_main_0")) {
                    return R.layout.fragment_person_main;
                }
                break;
            }
            case 972131145: {
                if(tag.equals("layout/dialog_discount_pay_limit_0")) {
                    return R.layout.dialog_discount_pay_limit;
                }
                break;
            }
            case 1014908770: {
                if(tag.equals("layout/fragment_toolbar_listview_0")) {
                    return R.layout.fragment_toolbar_listview;
                }
                break;
            }
            case 1060563023: {
                if(tag.equals("layout/item_submit_order_product_0")) {
                    return R.layout.item_submit_order_product;
                }
                break;
            }
            case 1082918902: {
                if(tag.equals("layout/fragment_first_income_details_0")) {
                    return R.layout.fragment_first_income_details;
                }
                break;
            }
            case 1089812060: {
                if(tag.equals("layout/fragment_celebrity_girl_info_0")) {
                    return R.layout.fragment_celebrity_girl_info;
                }
                break;
            }
            case 1098336214: {
                if(tag.equals("layout/fragment_recycler_awardlist_0")) {
                    return R.layout.fragment_recycler_awardlist;
                }
                break;
            }
            case 1098770042: {
                if(tag.equals("layout/header_promotion_index_0")) {
                    return R.layout.header_promotion_index;
                }
                break;
            }
            case 1128380707: {
                if(tag.equals("layout/fragment_point_main_0")) {
                    return R.layout.fragment_point_main;
                }
                break;
            }
            case 1142399306: {
                if(tag.equals("layout/fragment_show_upload_0")) {
                    return R.layout.fragment_show_upload;
                }
                break;
            }
            case 1169443306: {
                if(tag.equals("layout/fragment_promotion_0")) {
                    return R.layout.fragment_promotion;
                }
                break;
            }
            case 1195387243: {
                if(tag.equals("layout/fragment_select_aftermarket_type_0")) {
                    return R.layout.fragment_select_aftermarket_type;
                }
                break;
            }
            case 1202700297: {
                if(tag.equals("layout/fragment_mall_goods_info_0")) {
                    return R.layout.fragment_mall_goods_info;
                }
                break;
            }
            case 1206930927: {
                if(tag.equals("layout/fragment_recycler_notoorbar_0")) {
                    return R.layout.fragment_recycler_notoorbar;
                }
                break;
            }
            case 1210035800: {
                if(tag.equals("layout/fragment_withdrawal_prepare_0")) {
                    return R.layout.fragment_withdrawal_prepare;
                }
                break;
            }
            case 1210269974: {
                if(tag.equals("layout/header_mall_goods_category_0")) {
                    return R.layout.header_mall_goods_category;
                }
                break;
            }
            case 1211615820: {
                if(tag.equals("layout/fragment_mall_all_categories_0")) {
                    return R.layout.fragment_mall_all_categories;
                }
                break;
            }
            case 1231129922: {
                if(tag.equals("layout/fragment_mall_index_0")) {
                    return R.layout.fragment_mall_index;
                }
                break;
            }
            case 1251032955: {
                if(tag.equals("layout/fragment_point_record_0")) {
                    return R.layout.fragment_point_record;
                }
                break;
            }
            case 1258409991: {
                if(tag.equals("layout/fragment_bind_phone_0")) {
                    return R.layout.fragment_bind_phone;
                }
                break;
            }
            case 1261891588: {
                if(tag.equals("layout/fragment_discount_order_info_0")) {
                    return R.layout.fragment_discount_order_info;
                }
                break;
            }
            case 1302985068: {
                if(tag.equals("layout/fragment_account_appeal_hint_0")) {
                    return R.layout.fragment_account_appeal_hint;
                }
                break;
            }
            case 1304568596: {
                if(tag.equals("layout/fragment_order_search_0")) {
                    return R.layout.fragment_order_search;
                }
                break;
            }
            case 1305438748: {
                if(tag.equals("layout/fragment_mall_pay_success_0")) {
                    return R.layout.fragment_mall_pay_success;
                }
                break;
            }
            case 1350141036: {
                if(tag.equals("layout/fragment_alliance_type_second_0")) {
                    return R.layout.fragment_alliance_type_second;
                }
                break;
            }
            case 1364145821: {
                if(tag.equals("layout/fragment_stores_earnings_0")) {
                    return R.layout.fragment_stores_earnings;
                }
                break;
            }
            case 1374858727: {
                if(tag.equals("layout/header_headimg_0")) {
                    return R.layout.header_headimg;
                }
                break;
            }
            case 1387132717: {
                if(tag.equals("layout/layout_merchent_comment_0")) {
                    return R.layout.layout_merchent_comment;
                }
                break;
            }
            case 1407430169: {
                if(tag.equals("layout/fragment_update_address_0")) {
                    return R.layout.fragment_update_address;
                }
                break;
            }
            case 1415528374: {
                if(tag.equals("layout/fragment_dishes_submit_0")) {
                    return R.layout.fragment_dishes_submit;
                }
                break;
            }
            case 1434046502: {
                if(tag.equals("layout/fragment_mall_apply_exchange_0")) {
                    return R.layout.fragment_mall_apply_exchange;
                }
                break;
            }
            case 1438649655: {
                if(tag.equals("layout/fragment_my_show_0")) {
                    return R.layout.fragment_my_show;
                }
                break;
            }
            case 1447140255: {
                if(tag.equals("layout/fragment_point_nocharge_0")) {
                    return R.layout.fragment_point_nocharge;
                }
                break;
            }
            case 1455139995: {
                if(tag.equals("layout/fragment_search_result_0")) {
                    return R.layout.fragment_search_result;
                }
                break;
            }
            case 1506102978: {
                if(tag.equals("layout/fragment_feedback_upload_0")) {
                    return R.layout.fragment_feedback_upload;
                }
                break;
            }
            case 1509134095: {
                if(tag.equals("layout/layout_winninginfo_code_0")) {
                    return R.layout.layout_winninginfo_code;
                }
                break;
            }
            case 1518109625: {
                if(tag.equals("layout/fragment_brand_classification_0")) {
                    return R.layout.fragment_brand_classification;
                }
                break;
            }
            case 1535486777: {
                if(tag.equals("layout/fragment_bank_add_0")) {
                    return R.layout.fragment_bank_add;
                }
                break;
            }
            case 1536043230: {
                if(tag.equals("layout/fragment_shopping_cart_0")) {
                    return R.layout.fragment_shopping_cart;
                }
                break;
            }
            case 1549545599: {
                if(tag.equals("layout/layout_content_grab_detail_0")) {
                    return R.layout.layout_content_grab_detail;
                }
                break;
            }
            case 1566340921: {
                if(tag.equals("layout/fragment_collection_0")) {
                    return R.layout.fragment_collection;
                }
                break;
            }
            case 1572338082: {
                if(tag.equals("layout/fragment_member_pay_success_0")) {
                    return R.layout.fragment_member_pay_success;
                }
                break;
            }
            case 1586164006: {
                if(tag.equals("layout/layout_winning_address_0")) {
                    return R.layout.layout_winning_address;
                }
                break;
            }
            case 1605176467: {
                if(tag.equals("layout/fragment_celebrity_girl_0")) {
                    return R.layout.fragment_celebrity_girl;
                }
                break;
            }
            case 1611258870: {
                if(tag.equals("layout/fragment_update_pass_forgot_0")) {
                    return R.layout.fragment_update_pass_forgot;
                }
                break;
            }
            case 1626448143: {
                if(tag.equals("layout/fragment_special_info_0")) {
                    return R.layout.fragment_special_info;
                }
                break;
            }
            case 1640128366: {
                if(tag.equals("layout/fragment_collect_list_0")) {
                    return R.layout.fragment_collect_list;
                }
                break;
            }
            case 1664924488: {
                if(tag.equals("layout/header_order_main_0")) {
                    return R.layout.header_order_main;
                }
                break;
            }
            case 1701858067: {
                if(tag.equals("layout/fragment_comment_submit_0")) {
                    return R.layout.fragment_comment_submit;
                }
                break;
            }
            case 1709089168: {
                if(tag.equals("layout/layout_winninginfo_ads_0")) {
                    return R.layout.layout_winninginfo_ads;
                }
                break;
            }
            case 1710433768: {
                if(tag.equals("layout/fragment_bank_add_phone_0")) {
                    return R.layout.fragment_bank_add_phone;
                }
                break;
            }
            case 1713701829: {
                if(tag.equals("layout/include_product_details_bottom_0")) {
                    return R.layout.include_product_details_bottom;
                }
                break;
            }
            case 1720178458: {
                // "layout/fragment_recycler_0" matches only this plain recycler layout. Each of
                // the recycler variants, such as award_bills, norefresh or shop_point, has its own
                // tag in its own branch, and none of them falls back to this id.
                if(tag.equals("layout/fragment_recycler_0")) {
                    return R.layout.fragment_recycler;
                }
                break;
            }
            case 1744658506: {
                if(tag.equals("layout/header_member_privilege_0")) {
                    return R.layout.header_member_privilege;
                }
                break;
            }
            case 1771501908: {
                if(tag.equals("layout/fragment_about_0")) {
                    return R.layout.fragment_about;
                }
                break;
            }
            case 1772431584: {
                if(tag.equals("layout/fragment_feedback_0")) {
                    return R.layout.fragment_feedback;
                }
                break;
            }
            case 1796905922: {
                if(tag.equals("layout/fragment_winninginfo_consume_0")) {
                    return R.layout.fragment_winninginfo_consume;
                }
                break;
            }
            case 1800773851: {
                if(tag.equals("layout/fragment_personal_0")) {
                    return R.layout.fragment_personal;
                }
                break;
            }
            case 1811557053: {
                if(tag.equals("layout/footer_group_header_0")) {
                    return R.layout.footer_group_header;
                }
                break;
            }
            case 1841345761: {
                if(tag.equals("layout/layout_alliance_pay_0")) {
                    return R.layout.layout_alliance_pay;
                }
                break;
            }
            case 1845263810: {
                if(tag.equals("layout/fragment_index_multi_mall_0")) {
                    return R.layout.fragment_index_multi_mall;
                }
                break;
            }
            case 1858493490: {
                if(tag.equals("layout/fragment_merchant_recharge_pay_success_0")) {
                    return R.layout.fragment_merchant_recharge_pay_success;
                }
                break;
            }
            case 1876217797: {
                if(tag.equals("layout/fragment_discount_pay_0")) {
                    return R.layout.fragment_discount_pay;
                }
                break;
            }
            case 1877901782: {
                if(tag.equals("layout/header_index_0")) {
                    return R.layout.header_index;
                }
                break;
            }
            case 1908407052: {
                if(tag.equals("layout/layout_index_header_ads_0")) {
                    return R.layout.layout_index_header_ads;
                }
                break;
            }
            case 1923073109: {
                if(tag.equals("layout/fragment_myqrcode_0")) {
                    return R.layout.fragment_myqrcode;
                }
                break;
            }
            case 1939556790: {
                if(tag.equals("layout/fragment_newbie_guide_0")) {
                    return R.layout.fragment_newbie_guide;
                }
                break;
            }
            case 1946451058: {
                if(tag.equals("layout/fragment_order_base_info_0")) {
                    return R.layout.fragment_order_base_info;
                }
                break;
            }
            case 1950960190: {
                if(tag.equals("layout/fragment_check_phone_0")) {
                    return R.layout.fragment_check_phone;
                }
                break;
            }
            case 1973639571: {
                if(tag.equals("layout/fragment_recommend_income_main_0")) {
                    return R.layout.fragment_recommend_income_main;
                }
                break;
            }
            case 1978887644: {
                if(tag.equals("layout/layout_toolbar_0")) {
                    return R.layout.layout_toolbar;
                }
                break;
            }
            case 1992633868: {
                if(tag.equals("layout/fragment_dishes_info_0")) {
                    return R.layout.fragment_dishes_info;
                }
                break;
            }
            case 1999274519: {
                // Worked case: "layout/fragment_webview_shop_0" reaching this branch yields
                // R.layout.fragment_webview_shop, and getDataBinder maps that id to
                // FragmentWebviewShopBinding. The plain webview tag resolves in the -1498437312
                // branch.
                if(tag.equals("layout/fragment_webview_shop_0")) {
                    return R.layout.fragment_webview_shop;
                }
                break;
            }
            case 2003908978: {
                if(tag.equals("layout/fragment_district_returns_list_0")) {
                    return R.layout.fragment_district_returns_list;
                }
                break;
            }
            case 2025892164: {
                if(tag.equals("layout/fragment_promotion_type_second_0")) {
                    return R.layout.fragment_promotion_type_second;
                }
                break;
            }
            case 2042791306: {
                if(tag.equals("layout/fragment_notice_info_manage_0")) {
                    return R.layout.fragment_notice_info_manage;
                }
                break;
            }
            case 2070746314: {
                if(tag.equals("layout/fragment_login_sms_0")) {
                    return R.layout.fragment_login_sms;
                }
                break;
            }
            case 2095148798: {
                if(tag.equals("layout/header_piont_award_0")) {
                    return R.layout.header_piont_award;
                }
                break;
            }
            case 2095233111: {
                if(tag.equals("layout/fragment_dishes_main_0")) {
                    return R.layout.fragment_dishes_main;
                }
                break;
            }
            case 2113508069: {
                if(tag.equals("layout/header_mall_index_0")) {
                    return R.layout.header_mall_index;
                }
                break;
            }
            case 2145774690: {
                // This is the last label and the largest hash listed. Like every other branch, it
                // returns an id only on an exact match; otherwise it breaks out to the shared
                // return 0 below.
                if(tag.equals("layout/fragment_point_myself_0")) {
                    return R.layout.fragment_point_myself;
                }
                break;
            }
        }
        // Reached when the hash matched no label, or matched one whose string test failed; in both
        // cases the tag names no listed layout. Returning 0 rather than throwing lets a caller
        // pass any tag and check the result.
        return 0;
    }

    /**
     * Maps a numeric field id to its name by indexing the InnerBrLookup key table: the id is the
     * array position. With the table as shown, id 0 gives "_all", and any other id, negative or 1
     * and above, gives null.
     */
    String convertBrIdToString(int id) {
        // The range check runs before the array read, so out-of-range ids give null instead of an
        // ArrayIndexOutOfBoundsException. With one key, only id 0 passes. The upper bound comes
        // from the array's length, so it follows the table if entries are added.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            // null marks an id that has no name. Callers must check for it, just as they check the
            // null results of getDataBinder.
            return null;
        }
        // For id 0 this returns the first entry, "_all". Because an entry's position is its id,
        // any entry added after it would take id 1, then 2, and so on.
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Keeping the key table in a nested static class delays building it. Java initialises
     * InnerBrLookup only when sKeys is first read, which happens in the range check of
     * convertBrIdToString, not when DataBinderMapper itself is loaded. The class is private, so
     * only this file can reach the table.
     */
    private static class InnerBrLookup {
        /**
         * Index i holds the name of field id i, so entries must stay in id order with no gaps.
         * With "_all" as the only entry, the id range is exactly 0 to 0. The array is read only
         * through convertBrIdToString, which checks the range before reading.
         */
        static String[] sKeys = new String[]{
            "_all"};
    }
}
