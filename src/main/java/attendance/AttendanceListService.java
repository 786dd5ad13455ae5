/*
 * Fetches one page of attendance records for a date range and hands the list to the listener,
 * either as it is or wrapped together with the attendance type. The setters fill fields that
 * request() reads when it builds the search criteria, so they must be called before request().
 * onListResponse checks the reply and calls requestNextPage with the page data before delivering
 * the items. It then sends either a GroupedList or the plain list. Transport and content errors
 * both reach the listener as an ApiException tagged with requestKey.
 */
package attendance;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.response.AttendanceListResponse;
import com.dalveno.generic.response.AttendanceListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import model.Market;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.invoice.api.AttendanceApi;
import app.menu.RetrofitProvider;
import app.menu.UserSession;

import util.DateUtils;
import util.DialogUtils;

import logging.Logger;

import exception.MissingDataException;

import listing.GroupedList;

/**
 * 出席の一覧、指定した期間の出席
 * Attendance List, within a Date Range
 */
public class AttendanceListService extends BaseRetrofitService {

    public static Integer requestKey = AttendanceListService.class.getName().hashCode();
    private Calendar fromDate;
    private Calendar toDate;
    private String approveFilter;
    /**
     * When true, the page is delivered inside a GroupedList that also carries attendanceType.
     * Otherwise the plain list is sent.
     */
    private boolean grouped;
    private Market market;
    /**
     * Chooses whose records are requested: 1 or 2 limits the search to the signed-in user, 3 or 4
     * excludes that user, and any other value sets neither filter.
     */
    private int attendanceType;
    private Long userRoleId;

    public AttendanceListService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void onListResponse(AttendanceListResponse response) {
        try {
            handleBaseResponse(response);

            // データのチェック
            AttendanceListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // An empty list is still passed on. Only a missing list is treated as an error.
            List<UserAttendanceDTO> list = data.getContent();
            if (list == null) {
                throw new MissingDataException(apiName, "List");
            }

            // 次のページを要求
            requestNextPage(data);

            if (retrofitResponseListener != null) {
                if (grouped) {
                    // グループ化して一覧に送信
                    GroupedList value = new GroupedList();
                    value.setAttendanceType(attendanceType);
                    value.setItems(list);
                    retrofitResponseListener.onApiResponse(new ApiResponse(value, requestKey));
                } else {
                    // 出席の一覧
                    retrofitResponseListener.onApiResponse(new ApiResponse(list, requestKey));
                }

            }
        } catch (Exception ex) {
            // エラーが発生
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            // エラーを通知
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestKey));
            }
        }
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    public void setGrouped(boolean grouped) {
        this.grouped = grouped;
    }

    public void setMarket(Market market) {
        this.market = market;
    }

    public void setAttendanceType(int attendanceType) {
        this.attendanceType = attendanceType;
    }

    public void setUserRoleId(Long userRoleId) {
        this.userRoleId = userRoleId;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        AttendanceApi serviceApi = retrofit.create(AttendanceApi.class);
        Logger.log("type: %d", attendanceType);
        // 種類 1, 2: 自身の出席 / 種類 3, 4: 自身以外の出席
        Long userId = null;
        Long notUserId = null;
        if (attendanceType == 1 || attendanceType == 2) {
            userId = UserSession.getUserId(context);
        } else if (attendanceType == 3 || attendanceType == 4) {
            notUserId = UserSession.getUserId(context);
        }
        SearchCriteriaDTO obj = new SearchCriteriaDTO();
        obj.setActive(true);
        // pageNumber and recordPerPage come from the base class, so the page requested follows its
        // paging state.
        obj.setPageNumber(pageNumber);
        obj.setRecordsPerPage(recordPerPage);
        obj.setUserId(userId);
        obj.setNotUserId(notUserId);
        obj.setFromDate(DateUtils.toApiDate(fromDate));
        obj.setToDate(DateUtils.toApiDate(toDate));
        obj.setApproveFilter(approveFilter);
        obj.setUserRoleId(userRoleId);
        // 市場が設定されている場合
        if (market != null) {
            obj.setMarketIdList(Collections.singletonList(market.getId()));
        }
        obj.setSortOrder("desc");
        // Limits the server reply to these fields, covering the creator with role and market
        // level, approval details, shift, type, location, note and selfie image.
        obj.setResponseFields("Id,CreatedBy(Id,Name,Code,UserType,UserRole(Id,MarketLevel(Id,Rank))),AttendanceTime,IsApproved," +
                "ApprovedBy(Id,Name),ApprovedAt,Shift(Id,Name),AttendanceType,Latitude,Longitude,Note,SelfieImage");
        Call<AttendanceListResponse> call = serviceApi.getAttendanceList(obj);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<AttendanceListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestKey));
                }
            }

            @Override
            public void onResponse(Response<AttendanceListResponse> response) {
                stopProgressDialog();
                onListResponse(response.body());
            }
        });
    }
}
