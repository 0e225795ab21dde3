package com.velsatia.zgxy.model.api;

/**
 * Reply to saving the user's head image, background, nickname or sign; only the code is read.
 */
public class UpdateUserInfoApiResponse extends ApiResponse {
}
