package com.jalvaria.cospackinvent.ViewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.jalvaria.cospackinvent.CospackINVENTRepository;
import com.jalvaria.cospackinvent.Tables.Product;

import java.util.List;

/**
 * The product list is fetched once in the constructor, and getAllProducts returns that same
 * LiveData every time. Insert, update and delete pass straight to the repository.
 */
public class ViewModelProducts extends AndroidViewModel {
    private CospackINVENTRepository cospackINVENTRepository;
    private LiveData<List<Product>> allProducts;

    public ViewModelProducts(@NonNull Application application) {
        super(application);
        cospackINVENTRepository = new CospackINVENTRepository(application);
        allProducts = cospackINVENTRepository.getAllProducts();
    }

    public void insert(Product product){
        cospackINVENTRepository.insert(product);
    }
    public void update(Product product){
        cospackINVENTRepository.update(product);
    }
    public void delete(Product product){
        cospackINVENTRepository.delete(product);
    }
    public LiveData<List<Product>> getAllProducts(){
        return allProducts;
    }
}
