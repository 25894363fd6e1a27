/*
 * Stand-in for the host platform: the metadata of a date range field.
 */
package kd.bos.metadata.entity.commonfield;

import kd.bos.form.field.DateRangeEdit;

public class DateRangeField extends Field<DateRangeEdit> {
}
