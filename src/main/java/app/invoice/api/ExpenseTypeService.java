/*
 * Retrofit interface with one POST that sends search criteria and returns ExpenseTypeListResponse.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpenseTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Expense types. */
public interface ExpenseTypeService {

    @POST("api/expense-type/list")
    Call<ExpenseTypeListResponse> getExpenseTypes(@Body SearchCriteriaDTO searchCriteria);
}
