package model;

import app.filter.LanteRixFilter;

/** The expense claim list's filter, as the list screen names it. */
public class ExpenseClaimFilter extends LanteRixFilter {
}
