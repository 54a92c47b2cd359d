package com.jalvaria.cospackinvent.Tables;

/**
 * Named in every entity's @TypeConverters. No column needs converting, so it holds no converters.
 */
public class RoomTypeConverter {
}
