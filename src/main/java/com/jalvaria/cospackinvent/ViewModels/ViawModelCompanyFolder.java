/*
 * A ViewModel subclass that adds no fields or methods of its own.
 */
package com.jalvaria.cospackinvent.ViewModels;

import androidx.lifecycle.ViewModel;

public class ViawModelCompanyFolder extends ViewModel {
}
