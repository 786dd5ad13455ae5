/*
 * An Android view model that gathers lookup data for a filter screen from repositories built on
 * the app database: institute items, companies, chemist-derived entries, doctor-detail search
 * results and department values. It also holds the user's selections. The constructor loads every
 * list once and checks one permission. Later calls only record selections or load a product by id.
 * Derived boolean LiveData reports whether a product or a stock item with an id is present. toItem
 * and mapToItems turn DoctorWithChambers rows into FilterOption rows for display.
 */
package app.synorio;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import util.StringUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import entity.Chamber;
import entity.Company;
import entity.DoctorHolder;
import model.InstituteItem;
import entity.ProductDto;

import model.OrderItem;

import java.util.ArrayList;
import java.util.List;

import app.menu.PermissionChecker;

import repository.ChemistRepository;
import repository.CompanyRepository;
import repository.DoctorDetailRepository;
import repository.InstituteRepository;

import enums.Permission;
import enums.InstituteDepartment;

import model.FilterOption;

import relation.DoctorWithChambers;

import util.DialogUtils;

/** Filter view model */
public class FilterViewModel extends AndroidViewModel {
  /**
   * Taken from the application object, so the app's Application class must be DalveNoApplication
   * or construction fails with a ClassCastException.
   */
  private AppDatabase database;
  /**
   * Fed by loadProduct, which adds one repository LiveData per non-null id as a source.
   */
  private MediatorLiveData<DoctorHolder> product;
  private LiveData<List<InstituteItem>> stocks;
  private MutableLiveData<InstituteItem> selectedStock;
  private final MutableLiveData<Company> selectedCompany = new MutableLiveData<>();
  private final MutableLiveData<List<InstituteDepartment>> departments = new MutableLiveData<>();
  private final MutableLiveData<InstituteDepartment> selectedEntity = new MutableLiveData<>();
  private final LiveData<List<Company>> companies;
  private LiveData<List<ProductDto>> regions;
  private MediatorLiveData<List<OrderItem>> selectedProducts;
  /**
   * Set once in the constructor; a permission change later is not picked up by this instance.
   */
  private boolean departmentVisible;
  private final ObservableField<String> searchText = new ObservableField<>();
  private LiveData<List<DoctorWithChambers>> searchResults;
  private Long selectedId;

  /**
   * Parameterized constructor for this class
   *
   * @param application application
   */
  public FilterViewModel(Application application) {
    super(application);
    // The database is needed before any repository below is created, so this line must stay first.
    database = ((DalveNoApplication) this.getApplication()).getDatabase();
    // checking permission
    checkDepartmentPermission(application.getApplicationContext());
    // list of products
    product = new MediatorLiveData<>();
    // The repository lists are fetched once here and exposed as is; the getters return these same
    // LiveData objects.
    InstituteRepository instituteRepository = InstituteRepository.getInstance(database);
    stocks = instituteRepository.getAll();
    selectedStock = new MutableLiveData<>();
    CompanyRepository companyRepository = CompanyRepository.getInstance(database);
    companies = companyRepository.getAll();
    //departments
    final List<InstituteDepartment> departments = InstituteDepartment.getAll();
    setDepartments(departments);
    // region list
    regions = ChemistRepository.getInstance(database).getAll();
    selectedProducts = new MediatorLiveData<>();
    // The doctor-detail list is requested with only the second argument set, as true, and all
    // others null.
    searchResults =
        DoctorDetailRepository.getInstance(database).getList(null, true, null, null, null, null);
  }

  /**
   * Checks if the given {@link DoctorHolder} has product
   *
   * @param doctorHolder product
   * @return true if it has product otherwise false
   */
  private static Boolean hasProduct(DoctorHolder doctorHolder) {
    // True only when the holder exists and has an id; a holder with a null id counts as no
    // product.
    if (doctorHolder == null) return false;
    if (doctorHolder.getId() == null) return false;
    return true;
  }

  /**
   * Checks if the given stockist has product
   *
   * @param item stock item
   * @return true if it has product otherwise false
   */
  private static Boolean hasStock(InstituteItem item) {
    // Same rule for stock items: an item without an id counts as not selected.
    if (item == null) return false;
    if (item.getId() == null) return false;
    return true;
  }

  /**
   * Sets the given departments
   *
   * @param destinations departments
   */
  private void setDepartments(List<InstituteDepartment> destinations) {
    departments.postValue(destinations);
  }

  /**
   * join names with comma(,)
   *
   * @param chambers chambers
   * @return comma separated names
   */
  private String joinNames(List<Chamber> chambers) {
    // Null chambers are skipped, so [A, null, B] gives the names A and B before they are joined.
    List<String> names = new ArrayList<>();
    for (Chamber chamber : chambers) {
      if (chamber != null) {
        names.add(chamber.getName());
      }
    }
    return StringUtils.join(names);
  }

  /**
   * Checks if we can view department
   *
   * @param context context
   */
  private void checkDepartmentPermission(Context context) {
    // Needs an application Context, which the constructor passes in before any LiveData is
    // created.
    departmentVisible =
        PermissionChecker.hasPermission(context, Permission.VIEW_INSTITUTE_DEPARTMENT);
  }

  public void setSelectedId(Long selectedId) {
    this.selectedId = selectedId;
  }

  /**
   * Loads product of the given id
   *
   * @param productId productId
   */
  public void loadProduct(Long productId) {
    // A null id clears the product. A non-null id registers that id's LiveData as a further source
    // of product.
    if (productId == null) {
      product.postValue(null);
    } else {
      DoctorDetailRepository repository = DoctorDetailRepository.getInstance(database);
      LiveData<DoctorHolder> holder = repository.getDoctorById(productId);
      product.addSource(holder, doctorHolder -> product.setValue(doctorHolder));
    }
  }

  /**
   * mark the given stock as selected
   *
   * @param item stock item
   */
  public void selectStock(InstituteItem item) {
    selectedStock.postValue(item);
  }

  /**
   * mark the given entity as selected
   *
   * @param entity entity
   */
  public void selectEntity(InstituteDepartment entity) {
    selectedEntity.postValue(entity);
  }

  /**
   * mark the given company as selected
   *
   * @param company company
   */
  public void selectCompany(Company company) {
    selectedCompany.postValue(company);
  }

  /**
   * Update selected products
   *
   * @param products products
   */
  public void setSelectedProducts(List<OrderItem> products) {
    selectedProducts.postValue(products);
  }

  /**
   * Map the given list of items to {@link FilterOption} objects
   *
   * @param items pharmacy items
   * @return mapped items
   */
  public List<FilterOption> mapToItems(List<DoctorWithChambers> items) {
    // A null list maps to null, and an empty list maps to an empty list. A null entry adds a null
    // element, because toItem returns null for it.
    List<FilterOption> newItems = null;
    if (items != null) {
      newItems = new ArrayList<>();
      for (DoctorWithChambers item : items) {
        FilterOption mappedItem = toItem(item);
        newItems.add(mappedItem);
      }
    }
    return newItems;
  }

  /**
   * Map the given stock entry to {@link FilterOption} objects
   *
   * @param item stock entry
   * @return mapped item
   */
  public FilterOption toItem(DoctorWithChambers item) {
    // When the entry has no product, the option keeps a null id and name but still gets a
    // description.
    FilterOption newItem = null;
    if (item != null) {
      DoctorHolder product = item.getProduct();
      newItem = new FilterOption();
      // mapping product
      if (product != null) {
        // The name comes from a string resource filled with the product's name and code.
        newItem.setId(product.getId());
        String nameAndCode =
            DialogUtils.formatString(
                getApplication().getApplicationContext(),
                R.string.common_product_name_and_code_tv,
                product.getName(),
                product.getCode());
        newItem.setName(nameAndCode);
      }
      // mapping region
      if (StringUtils.isNotEmpty(item.getChambers())) {
        // With no chambers the description becomes an empty string rather than staying null.
        String region = joinNames(item.getChambers());
        newItem.setDescription(region);
      } else {
        newItem.setDescription("");
      }
    }
    return newItem;
  }

  public LiveData<DoctorHolder> getProduct() {
    return product;
  }

  public LiveData<List<DoctorWithChambers>> getSearchResults() {
    return searchResults;
  }

  public LiveData<List<InstituteDepartment>> getDepartments() {
    return departments;
  }

  public LiveData<List<Company>> getCompanies() {
    return companies;
  }

  public LiveData<List<InstituteItem>> getStocks() {
    return stocks;
  }

  public LiveData<Boolean> getHasProduct() {
    // Each call builds a new mapped LiveData, so callers should take it once and keep observing
    // that one object.
    return Transformations.map(product, doctorHolder -> hasProduct(doctorHolder));
  }

  public LiveData<Boolean> getHasStock() {
    // Also builds a new mapping each call; it reflects every value set through selectStock.
    return Transformations.map(selectedStock, item -> hasStock(item));
  }

  public LiveData<List<ProductDto>> getRegions() {
    return regions;
  }

  public ObservableField<String> getSearchText() {
    return searchText;
  }

  public LiveData<InstituteItem> getSelectedStock() {
    return selectedStock;
  }

  public LiveData<InstituteDepartment> getSelectedEntity() {
    return selectedEntity;
  }

  public LiveData<Company> getSelectedCompany() {
    return selectedCompany;
  }

  public LiveData<List<OrderItem>> getSelectedProducts() {
    return selectedProducts;
  }

  /**
   * Reflects the permission check made when this view model was created.
   */
  public boolean isDepartmentVisible() {
    return departmentVisible;
  }
}
